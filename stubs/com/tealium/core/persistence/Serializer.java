// Stand-in for the Tealium Kotlin SDK's serializer (com.tealium.core.persistence.Serializer), which no
// registry serves: turns a value into the string that is stored.
package com.tealium.core.persistence;

public interface Serializer<T> {
    String serialize(T value);
}
