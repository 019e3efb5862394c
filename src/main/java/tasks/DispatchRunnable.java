package tasks;

import com.urbanairship.PendingResult;

import permission.PermissionDelegate;
import permission.PermissionManager;
import permission.PermissionStatus;
import permission.PermissionType;
import permission.StatusResultConsumer;

/**
 * Runnable of the permission manager, chosen by case. Case 2 (PermissionDelegateFetcher) asks the
 * type's delegate for its status on the main thread; the result completes the pending check.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final PermissionManager manager;
    public final PermissionDelegate delegate;
    public final PermissionType type;
    public final PendingResult<PermissionStatus> future;

    public DispatchRunnable(PermissionManager manager, PermissionDelegate delegate, PermissionType type, PendingResult<PermissionStatus> future, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.delegate = delegate;
        this.type = type;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                this.delegate.checkPermission(new StatusResultConsumer(this.future, this.type, this.delegate, this.manager));
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.mode);
        }
    }
}
