// Stand-in for the Tealium analytics SDK's dispatcher factory type (com.tealium.core), which no
// registry serves. Only a type here: the stand-in sends nothing, it records (see Tealium).
package com.tealium.core;

public interface DispatcherFactory {
}
