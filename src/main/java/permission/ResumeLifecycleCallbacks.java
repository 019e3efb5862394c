/*
 * On every activity resume, it rechecks each permission type that has a registered delegate and
 * feeds the fresh status into updateStatus. A status that changed since the last check therefore
 * reaches the change listeners.
 */
package permission;

import android.app.Activity;

import com.urbanairship.app.SimpleActivityListener;

public final class ResumeLifecycleCallbacks extends SimpleActivityListener {
    public final PermissionManager manager;

    public ResumeLifecycleCallbacks(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        PermissionManager permissionManager = this.manager;
        for (PermissionType type : permissionManager.getRegisteredTypes()) {
            permissionManager.observePermission(type, status -> permissionManager.updateStatus(type, status));
        }
    }
}
