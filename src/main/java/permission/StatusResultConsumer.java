package permission;

import androidx.core.util.Consumer;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

/**
 * Completes a pending check once the delegate reports its status.
 */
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
    public final void accept(Object status) {
        PermissionManager manager = this.manager;
        PermissionType type = this.type;
        PermissionStatus status2 = (PermissionStatus) status;

        Logger.debug("Check permission %s status result: %s", type, status2);
        // The status is recorded, and change listeners notified, before the future completes.
        manager.updateStatus(type, status2);
        this.future.setResult(status2);

        // Clearing the entry lets the next check for this delegate start afresh rather than reuse
        // this completed future.
        synchronized (manager.pendingChecks) {
            manager.pendingChecks.remove(this.delegate);
        }
    }
}
