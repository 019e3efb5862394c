/*
 * Completes a permission request. With the delegate's PermissionRequestResult it updates the
 * manager's stored status, which may notify change listeners, and completes the future. It then
 * removes the delegate's entry from pendingRequests, so the next request asks the delegate again.
 */
package permission;

import androidx.core.util.Consumer;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

public final class RequestResultConsumer implements Consumer {
    public final PermissionManager manager;
    public final PermissionType type;
    public final PendingResult<PermissionRequestResult> future;
    public final PermissionDelegate delegate;

    public RequestResultConsumer(PendingResult<PermissionRequestResult> future, PermissionType type, PermissionDelegate delegate, PermissionManager manager) {
        this.manager = manager;
        this.type = type;
        this.future = future;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object obj) {
        PermissionRequestResult result = (PermissionRequestResult) obj;

        Logger.debug("Permission %s request result: %s", type, result);
        manager.updateStatus(type, result.permissionStatus);
        // The future is completed before the entry is removed, so a request arriving between these
        // steps joins this future and gets this result.
        this.future.setResult(result);

        synchronized (manager.pendingRequests) {
            manager.pendingRequests.remove(this.delegate);
        }
    }
}
