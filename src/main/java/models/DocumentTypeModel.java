/*
 * Immutable value pairing an int id with a name; two instances are equal only when both match.
 */
package models;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentTypeModel {
    public final int id;
    public final String name;

    @Override
    public final String toString() {
        return "DocumentTypeModel(id=" + id + ", name=" + name + ")";
    }

    public DocumentTypeModel(String name, int id) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DocumentTypeModel)) return false;
        int otherId = ((DocumentTypeModel) other).id;
        // The int comparison runs first, so differing ids return before any string comparison.
        if (id != otherId) return false;
        boolean sameName = Intrinsics.areEqual(name, ((DocumentTypeModel) other).name);
        return sameName;
    }

    @Override
    public final int hashCode() {
        // For id 2 the hash is 62 plus the name's String hash.
        int result = id * 31;
        return result + name.hashCode();
    }
}
