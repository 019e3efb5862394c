/*
 * Immutable id and display-name pair whose equality and hash use both fields, while toString
 * yields only the name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class NamedId {
    public final long id;

    public final String name;

    public NamedId(String name, long id) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamedId)) {
            return false;
        }
        NamedId namedId = (NamedId) other;
        // Two values are equal only when both id and name match, so the same id under another name
        // counts as different.
        return this.id != namedId.id ? false : Intrinsics.areEqual(this.name, namedId.name);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The long id is folded to an int as Long.hashCode does, times 31, plus the name hash; for
        // id 1 the result is name.hashCode() + 31.
        return this.name.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
