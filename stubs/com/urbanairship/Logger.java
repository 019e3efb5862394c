// Stand-in for the Urban Airship SDK's logger (com.urbanairship.Logger), which no registry serves.
// Formats the message with its arguments and writes it to the Android log at debug level.
package com.urbanairship;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private static final String TAG = "Airship";

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(Locale.ROOT, message, args));
    }
}
