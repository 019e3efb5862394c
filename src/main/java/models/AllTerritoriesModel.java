/*
 * Holds two territory lists side by side as an immutable value, with equality and hashing over
 * both lists.
 */
package models;

import kotlin.jvm.internal.Intrinsics;
import territories.Territory;

import java.util.List;

public final class AllTerritoriesModel {
    public final List<Territory> myTerritories;
    public final List<Territory> otherTerritories;

    public AllTerritoriesModel(List<Territory> myTerritories, List<Territory> otherTerritories) {
        this.myTerritories = myTerritories;
        this.otherTerritories = otherTerritories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllTerritoriesModel)) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so element
        // order within each list matters.
        boolean sameMine = Intrinsics.areEqual(myTerritories, ((AllTerritoriesModel) other).myTerritories);
        if (!sameMine) return false;
        boolean sameOthers = Intrinsics.areEqual(otherTerritories, ((AllTerritoriesModel) other).otherTerritories);
        return sameOthers;
    }

    @Override
    public final int hashCode() {
        // The first list's hash is multiplied by 31 before the second is added, so swapping the
        // lists usually changes the result.
        int result = myTerritories.hashCode() * 31;
        return result + otherTerritories.hashCode();
    }

    @Override
    public final String toString() {
        return "AllTerritoriesModel(myTerritories=" + myTerritories + ", otherTerritories=" + otherTerritories + ")";
    }
}
