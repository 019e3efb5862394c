// Stand-in for the Tealium analytics SDK's module factory type (com.tealium.core), which no
// registry serves. Only a type here: the stand-in runs no extra modules.
package com.tealium.core;

public interface ModuleFactory {
}
