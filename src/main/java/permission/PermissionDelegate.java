package permission;

import android.content.Context;

/**
 * Permission delegate.
 */
public interface PermissionDelegate {

    /**
     * Requests a permission.
     *
     * @param context  The application context.
     * @param callback Listener for permission request result.
     */
    void requestPermission(Context context, RequestResultConsumer callback);

    /**
     * Checks if a permission is granted.
     *
     * @param callback Listener for permission check result.
     */
    void checkPermission(StatusResultConsumer callback);
}
