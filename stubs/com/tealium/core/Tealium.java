// Stand-in for the Tealium analytics SDK (com.tealium.core.Tealium), which no registry serves.
// An instance keeps its config and consent manager and records, in order, every dispatch the app
// hands to track(); nothing leaves the device. Tests read the record from `dispatches`.
package com.tealium.core;

import com.tealium.core.consent.ConsentManager;
import com.tealium.dispatcher.Dispatch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Tealium {
    /** Instances by name, as the app registers them. */
    public static final Map<String, Tealium> instances = new ConcurrentHashMap<>();

    public final TealiumConfig config;
    /** Every dispatch tracked through this instance, oldest first. */
    public final List<Dispatch> dispatches = new CopyOnWriteArrayList<>();
    private final ConsentManager consentManager = new ConsentManager();

    /** The stand-in is ready at once, so onReady (if any) runs before the constructor returns. */
    public Tealium(TealiumConfig config, Consumer<Tealium> onReady) {
        this.config = config;
        if (onReady != null) {
            onReady.accept(this);
        }
    }

    public ConsentManager getConsentManager() {
        return consentManager;
    }

    public void track(Dispatch dispatch) {
        dispatches.add(dispatch);
    }
}
