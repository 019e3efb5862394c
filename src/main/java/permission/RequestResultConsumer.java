package permission;

import androidx.core.util.Consumer;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

/**
 * Completes a pending request with the delegate's result.
 */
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
    public final void accept(Object result) {
        PermissionManager manager = this.manager;
        PermissionType type = this.type;
        PermissionRequestResult result2 = (PermissionRequestResult) result;

        Logger.debug("Permission %s request result: %s", type, result2);
        // Only the status is recorded; the silent-denial flag reaches callers solely through the
        // completed future.
        manager.updateStatus(type, result2.permissionStatus);
        this.future.setResult(result2);

        // Removed last, so the next request for this delegate creates a new future.
        synchronized (manager.pendingRequests) {
            manager.pendingRequests.remove(this.delegate);
        }
    }
}
