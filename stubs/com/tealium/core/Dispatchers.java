// Stand-in for the Tealium analytics SDK's dispatcher choices (com.tealium.core.Dispatchers),
// which no registry serves. DEFAULT is the one dispatcher the app configures; which vendor
// dispatcher it was did not survive minification.
package com.tealium.core;

public final class Dispatchers {
    public static final DispatcherFactory DEFAULT = new DispatcherFactory() {
    };

    private Dispatchers() {
    }
}
