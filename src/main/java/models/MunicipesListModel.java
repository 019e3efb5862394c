/*
 * Wraps one list of named-id entries for municipalities, with equals, hashCode and toString all
 * derived from that list.
 */
package models;

import app.model.NamedId;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MunicipesListModel {
    public final List<NamedId> municipalitiesModel;

    public MunicipesListModel(List<NamedId> municipalitiesModel) {
        this.municipalitiesModel = municipalitiesModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MunicipesListModel)) return false;
        // Both null counts as equal; otherwise List.equals compares elements pairwise in order.
        boolean sameMunicipalities = Intrinsics.areEqual(municipalitiesModel, ((MunicipesListModel) other).municipalitiesModel);
        return sameMunicipalities;
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes, matching the equality above.
        return municipalitiesModel.hashCode();
    }

    @Override
    public final String toString() {
        return "MunicipesListModel(municipalitiesModel=" + municipalitiesModel + ")";
    }
}
