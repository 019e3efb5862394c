/*
 * Completes a permission check. With the status reported by the delegate it updates the manager's
 * stored status, possibly notifying listeners, and completes the check's future. It then removes
 * the delegate's entry from pendingChecks, so a later check asks the delegate again instead of
 * reusing this result.
 */
package permission;

import androidx.core.util.Consumer;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

public final class StatusResultConsumer implements Consumer {
    public final PermissionManager manager;
    public final PermissionType type;
    public final PendingResult<PermissionStatus> future;
    public final PermissionDelegate delegate;

    public StatusResultConsumer(PendingResult<PermissionStatus> future, PermissionType type, PermissionDelegate delegate, PermissionManager manager) {
        this.manager = manager;
        this.type = type;
        this.future = future;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object obj) {
        PermissionStatus status = (PermissionStatus) obj;

        Logger.debug("Check permission %s status result: %s", type, status);
        manager.updateStatus(type, status);
        this.future.setResult(status);

        synchronized (manager.pendingChecks) {
            manager.pendingChecks.remove(this.delegate);
        }
    }
}
