// Stand-in for the Tealium analytics SDK's configuration (com.tealium.core.TealiumConfig), which
// no registry serves. Holds what the app sets up: application, environment, dispatcher and module
// factories, consent policy.
package com.tealium.core;

import android.app.Application;

import com.tealium.core.consent.ConsentPolicy;

import java.util.Set;

public final class TealiumConfig {
    public final Application application;
    /** Environment as the app numbers it: 1 dev, 3 prod. */
    public final int environment;
    public final Set<DispatcherFactory> dispatchers;
    public final Set<ModuleFactory> modules;
    public ConsentPolicy consentManagerPolicy;

    public TealiumConfig(Application application, int environment, Set<DispatcherFactory> dispatchers,
                         Set<ModuleFactory> modules) {
        this.application = application;
        this.environment = environment;
        this.dispatchers = dispatchers;
        this.modules = modules;
    }
}
