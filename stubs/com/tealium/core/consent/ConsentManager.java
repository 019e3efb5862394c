// Stand-in for the Tealium analytics SDK's consent manager (com.tealium.core.consent), which no
// registry serves. Keeps the user's tracking consent status; it starts UNKNOWN.
package com.tealium.core.consent;

public final class ConsentManager {
    private volatile ConsentStatus userConsentStatus = ConsentStatus.UNKNOWN;

    public ConsentStatus getUserConsentStatus() {
        return userConsentStatus;
    }

    public void setUserConsentStatus(ConsentStatus userConsentStatus) {
        this.userConsentStatus = userConsentStatus;
    }
}
