// Stand-in for the Urban Airship SDK's JSON-serializable type (com.urbanairship.json.JsonSerializable),
// which no registry serves: anything that gives itself as a JsonValue.
package com.urbanairship.json;

public interface JsonSerializable {
    JsonValue toJsonValue();
}
