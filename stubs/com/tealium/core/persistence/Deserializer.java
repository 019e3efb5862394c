// Stand-in for the Tealium Kotlin SDK's deserializer (com.tealium.core.persistence.Deserializer), which
// no registry serves: turns a stored string back into its value.
package com.tealium.core.persistence;

public interface Deserializer<T> {
    T deserialize(String string);
}
