package es.telsania.voluntariado.android.ui.app;

import analytics.AnalyticsConfig;
import analytics.AnalyticsExtension;
import analytics.AnalyticsModule;
import analytics.TealiumInstance;

import analyticsextensions.StandardExtensions;

import analyticsmodules.StandardModules;

import runtime.Checks;

import app.security.TealiumHelper;

import util.ViewFinder;

public final class Application extends android.app.Application {

    @Override
    public final void onCreate() {
        // Android requires the superclass onCreate to run before the app does its own setup.
        super.onCreate();

        AnalyticsConfig config;
        // Both comparisons use fixed literals, so the condition is false and logLevel is always 3.
        int logLevel = Checks.areEqual("pro", "pre")
                || !Checks.areEqual("pro", "pro") ? 1 : 3;

        config = new AnalyticsConfig(this, logLevel,
                ViewFinder.setOf(new AnalyticsExtension[]{StandardExtensions.DEFAULT}),
                ViewFinder.setOf(new AnalyticsModule[]{StandardModules.DEFAULT}));
        config.mode = 1;

        TealiumInstance tealium = new TealiumInstance(config, null);
        // The same instance goes into the shared map under a fixed key and onto TealiumHelper, so
        // both lookups return one object.
        TealiumInstance.instances.put("tealium_instance", tealium);
        TealiumHelper.tealium = tealium;
    }
}
