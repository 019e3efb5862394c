// Stand-in for Firebase Crashlytics' analytics event logger
// (com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger), which no registry serves:
// what Crashlytics hands its analytics events to.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
