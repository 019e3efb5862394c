// Stand-in for the Urban Airship SDK's JSON value (com.urbanairship.json.JsonValue), which no
// registry serves. Wraps a string or nothing (NULL); toString gives its JSON text.
package com.urbanairship.json;

import org.json.JSONObject;

public final class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final String value;

    private JsonValue(String value) {
        this.value = value;
    }

    public static JsonValue wrap(String value) {
        return value == null ? NULL : new JsonValue(value);
    }

    @Override
    public String toString() {
        return value == null ? "null" : JSONObject.quote(value);
    }
}
