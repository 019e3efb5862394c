// Stand-in for the Urban Airship push SDK (com.urbanairship.UAirship), which no registry serves.
// One shared instance, made on first use, holding the push manager.
package com.urbanairship;

import com.urbanairship.push.PushManager;

public final class UAirship {
    private static UAirship sharedAirship;

    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            sharedAirship = new UAirship();
        }
        return sharedAirship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
