// Stand-in for the Tealium Kotlin SDK's logger (com.tealium.core.Logger), which no registry serves.
// Writes developer messages to the Android log at debug level.
package com.tealium.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void dev(String tag, String msg) {
        Log.d(tag, msg);
    }
}
