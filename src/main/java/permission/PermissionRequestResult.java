/*
 * Immutable pair of a PermissionStatus and a silent-denial flag. It is produced by
 * PermissionResultReceiver and by the fetcher when a delegate is missing, and passed through
 * RequestResultConsumer to the request's future.
 */
package permission;

/**
 * Result for a permission request.
 */
public final class PermissionRequestResult {

    /**
     * The permission status.
     */
    public final PermissionStatus permissionStatus;

    /**
     * The denied request silently.
     */
    public final boolean isSilentlyDenied;

    public PermissionRequestResult(PermissionStatus permissionStatus, boolean isSilentlyDenied) {
        this.permissionStatus = permissionStatus;
        this.isSilentlyDenied = isSilentlyDenied;
    }

    @Override
    public final String toString() {
        return "PermissionRequestResult{" +
                "permissionStatus=" + permissionStatus +
                ", isSilentlyDenied=" + isSilentlyDenied +
                '}';
    }
}
