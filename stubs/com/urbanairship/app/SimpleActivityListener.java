// Stand-in for the Urban Airship SDK's activity listener (com.urbanairship.app.SimpleActivityListener),
// which no registry serves: activity lifecycle callbacks that do nothing until overridden, so it can be
// registered with Application.registerActivityLifecycleCallbacks.
package com.urbanairship.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class SimpleActivityListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
