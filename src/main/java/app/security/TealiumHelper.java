/*
 * Static holder for a Tealium instance that must be assigned before any use. Until then,
 * getTealium throws UninitializedPropertyAccessException, and setConsent fails the same way.
 */
package app.security;

import android.util.Log;

import com.tealium.core.Tealium;
import com.tealium.core.consent.ConsentStatus;

public final class TealiumHelper {
    public static Tealium tealium;

    public static Tealium getTealium() {
        Tealium tealiumInstance = tealium;
        if (tealiumInstance != null) {
            return tealiumInstance;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tealium");
        throw null;
    }

    public static void setConsent(boolean consented) {
        ConsentStatus status;
        // The status from before the change is logged, and this call already needs the instance
        // set.
        Log.d("Tealium Helper", "setConsent: ".concat(getTealium().getConsentManager().getUserConsentStatus().name()));
        if (consented) {
            status = ConsentStatus.CONSENTED;
        } else {
            status = ConsentStatus.NOT_CONSENTED;
        }
        getTealium().getConsentManager().setUserConsentStatus(status);
    }
}
