/*
 * Three permission states, each with a lowercase key that toJsonValue writes as its JSON value.
 * toString gives the lowercased constant name, which for these constants equals the key.
 */
package permission;

import java.util.Locale;

import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonValue;

/**
 * Permission status.
 */
public enum PermissionStatus implements JsonSerializable {
    /**
     * Permission granted.
     */
    GRANTED("granted"),

    /**
     * Permission denied.
     */
    DENIED("denied"),

    /**
     * Permission not determined.
     */
    NOT_DETERMINED("not_determined");

    public final String key;

    PermissionStatus(String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final JsonValue toJsonValue() {
        return JsonValue.wrap(this.key);
    }
}
