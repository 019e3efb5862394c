package permission;

import java.util.Locale;

import app.filter.KeyEventIgnorer;
import app.filter.Tag;

/**
 * Permission type.
 */
public enum PermissionType implements KeyEventIgnorer {
    DISPLAY_NOTIFICATIONS("display_notifications"),
    LOCATION("location");

    public final String key;

    PermissionType(String key) {
        this.key = key;
    }

    /**
     * Built from the constant name, so renaming a constant changes this text but not the tag key.
     */
    @Override
    public final String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final Tag toTag() {
        return Tag.of(this.key);
    }
}
