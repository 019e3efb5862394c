/*
 * Wraps one list of named-id entries; equality, hash and text form all come from that list alone,
 * so wrappers around equal lists are interchangeable as map keys.
 */
package models;

import app.model.NamedId;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CountryListModel {
    public final List<NamedId> countryList;

    public CountryListModel(List<NamedId> countryList) {
        this.countryList = countryList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountryListModel)) return false;
        // Two wrappers around null lists compare equal here.
        boolean sameCountries = Intrinsics.areEqual(countryList, ((CountryListModel) other).countryList);
        return sameCountries;
    }

    @Override
    public final int hashCode() {
        return countryList.hashCode();
    }

    @Override
    public final String toString() {
        return "CountryListModel(countryList=" + countryList + ")";
    }
}
