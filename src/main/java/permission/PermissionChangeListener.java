package permission;

/**
 * Told by PermissionManager.updateStatus when a type's recorded status changes.
 */
public interface PermissionChangeListener {
    void onPermissionChanged(PermissionType permissionType);
}
