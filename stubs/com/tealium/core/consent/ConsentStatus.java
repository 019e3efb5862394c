// Stand-in for the Tealium analytics SDK's consent status (com.tealium.core.consent), which no
// registry serves.
package com.tealium.core.consent;

public enum ConsentStatus {
    UNKNOWN,
    CONSENTED,
    NOT_CONSENTED
}
