package app.security;

import android.util.Log;

import k8.o_2;

public final class TealiumHelper {
    public static o_2 tealium;

    /**
     * Never returns null; with no instance assigned this ends in a throw.
     */
    public static o_2 getTealium() {
        o_2 tealiumInstance = tealium;
        if (tealiumInstance != null) {
            return tealiumInstance;
        }
        lb.j_2.l("tealium");
        throw null;
    }

    public static void setConsent(boolean onoff) {
        int status;
        // Logs the status as it was before the change below.
        Log.d("Tealium Helper", "setConsent: ".concat(unnamed.a_2.p(getTealium().A.y())));
        if (onoff) {
            status = 2;
        } else {
            status = 3;
        }
        getTealium().A.z(status);
    }
}
