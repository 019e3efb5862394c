/*
 * Groups five lists of named-id choices into one immutable value: companies, polo sizes, genres,
 * relations and street types. The no-argument constructor gives an instance whose lists are all
 * null, and equals and hashCode each treat every list null-safely in the same field order, so
 * equal instances hash equal.
 */
package models;

import app.model.NamedId;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProfileExtraDataModel {
    public final List<NamedId> companies;
    public final List<NamedId> poloSize;
    public final List<NamedId> genres;
    public final List<NamedId> relations;
    public final List<NamedId> streetType;

    @Override
    public final String toString() {
        // Every list is printed via its own toString; the first label does not match the field
        // name companies.
        return "ProfileExtraDataModel(contosoCompanies=" + companies + ", poloSize=" + poloSize + ", genres=" + genres + ", relations=" + relations + ", streetType=" + streetType + ")";
    }

    public ProfileExtraDataModel() {
        // Lists start null rather than empty, so callers must check for null before iterating.
        this(null, null, null, null, null);
    }

    public ProfileExtraDataModel(List<NamedId> companies, List<NamedId> poloSize, List<NamedId> genres, List<NamedId> relations, List<NamedId> streetType) {
        this.companies = companies;
        this.poloSize = poloSize;
        this.genres = genres;
        this.relations = relations;
        this.streetType = streetType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileExtraDataModel)) return false;
        // Lists are compared in declaration order and the first mismatch returns false; two null
        // lists count as equal.
        boolean sameCompanies = Intrinsics.areEqual(companies, ((ProfileExtraDataModel) other).companies);
        if (!sameCompanies) return false;
        boolean samePoloSize = Intrinsics.areEqual(poloSize, ((ProfileExtraDataModel) other).poloSize);
        if (!samePoloSize) return false;
        boolean sameGenres = Intrinsics.areEqual(genres, ((ProfileExtraDataModel) other).genres);
        if (!sameGenres) return false;
        boolean sameRelations = Intrinsics.areEqual(relations, ((ProfileExtraDataModel) other).relations);
        if (!sameRelations) return false;
        boolean sameStreetType = Intrinsics.areEqual(streetType, ((ProfileExtraDataModel) other).streetType);
        if (!sameStreetType) return false;
        return sameStreetType;
    }

    @Override
    public final int hashCode() {
        // Each null list adds 0 before the running value is multiplied by 31; with all five lists
        // null the hash is 0.
        int result = companies == null ? 0 : companies.hashCode();
        result *= 31;
        result += (poloSize == null ? 0 : poloSize.hashCode());
        result *= 31;
        result += (genres == null ? 0 : genres.hashCode());
        result *= 31;
        result += (relations == null ? 0 : relations.hashCode());
        result *= 31;
        result += (streetType == null ? 0 : streetType.hashCode());
        return result;
    }
}
