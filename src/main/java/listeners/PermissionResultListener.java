package listeners;

import com.urbanairship.ResultCallback;

import permission.PermissionManager;
import permission.PermissionRequestResult;
import permission.PermissionStatus;
import permission.PermissionType;

/**
 * Result callback of the permission manager, chosen by case. Case 2 (requestPermission asked to
 * listen for the result) records a granted type in the manager's permissionTypes, once.
 */
public final class PermissionResultListener implements ResultCallback {
    public final PermissionManager manager;
    public final int mode;
    public final PermissionType type;

    public PermissionResultListener(PermissionManager manager, int mode, PermissionType type) {
        this.manager = manager;
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 2:
                if (((PermissionRequestResult) result).permissionStatus == PermissionStatus.GRANTED) {
                    this.manager.permissionTypes.addIfAbsent(this.type);
                }
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.mode);
        }
    }
}
