// Stand-in for the Tealium analytics SDK's module choices (com.tealium.core.Modules), which no
// registry serves. DEFAULT is the one module the app configures; which vendor module it was did
// not survive minification.
package com.tealium.core;

public final class Modules {
    public static final ModuleFactory DEFAULT = new ModuleFactory() {
    };

    private Modules() {
    }
}
