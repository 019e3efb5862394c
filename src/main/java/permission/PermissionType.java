/*
 * Permission kinds the manager handles; each serializes to JSON as its key string. toString
 * lowercases the constant name to the same text, so LOCATION gives "location".
 */
package permission;

import java.util.Locale;

import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

/**
 * Permission type.
 */
public enum PermissionType implements JsonSerializable {
    DISPLAY_NOTIFICATIONS("display_notifications"),
    LOCATION("location");

    public final String key;

    PermissionType(String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final JsonValue toJsonValue() {
        return JsonValue.wrap(this.key);
    }
}
