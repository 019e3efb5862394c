// Stand-in for the Urban Airship push SDK's push manager (com.urbanairship.push.PushManager), which
// no registry serves. Keeps the user-notifications opt-in the app sets; it starts off.
package com.urbanairship.push;

public final class PushManager {
    private volatile boolean userNotificationsEnabled;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
