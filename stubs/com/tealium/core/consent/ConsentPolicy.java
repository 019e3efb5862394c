// Stand-in for the Tealium analytics SDK's consent policy (com.tealium.core.consent), which no
// registry serves.
package com.tealium.core.consent;

public enum ConsentPolicy {
    GDPR
}
