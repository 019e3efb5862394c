/*
 * Sets up a Tealium instance when the process starts. It builds a config with the default
 * dispatchers and modules and the GDPR consent policy, creates the instance, and then publishes it
 * in Tealium.instances and in the static TealiumHelper.tealium field.
 */
package es.telsania.voluntariado.android.ui.app;

import com.tealium.core.TealiumConfig;
import com.tealium.core.DispatcherFactory;
import com.tealium.core.ModuleFactory;
import com.tealium.core.Tealium;
import com.tealium.core.consent.ConsentPolicy;

import com.tealium.core.Dispatchers;

import com.tealium.core.Modules;

import kotlin.jvm.internal.Intrinsics;

import app.security.TealiumHelper;

import kotlin.collections.SetsKt;

public final class Application extends android.app.Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        TealiumConfig config;
        // Both tests compare fixed strings: "pro" differs from "pre", and "pro" equals "pro", so
        // its negation is false; the condition is therefore false and logLevel is 3.
        int logLevel = Intrinsics.areEqual("pro", "pre")
                || !Intrinsics.areEqual("pro", "pro") ? 1 : 3;

        config = new TealiumConfig(this, logLevel,
                SetsKt.setOf(new DispatcherFactory[]{Dispatchers.DEFAULT}),
                SetsKt.setOf(new ModuleFactory[]{Modules.DEFAULT}));
        config.consentManagerPolicy = ConsentPolicy.GDPR;

        Tealium tealium = new Tealium(config, null);
        // Registering under "tealium_instance" and in TealiumHelper lets other code reach this
        // same instance without a reference to the Application.
        Tealium.instances.put("tealium_instance", tealium);
        TealiumHelper.tealium = tealium;
    }
}
