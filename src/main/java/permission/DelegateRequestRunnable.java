/*
 * Posted to the main thread by PermissionDelegateFetcher to start a permission request. It asks
 * the delegate to request the permission with the manager's application context. A
 * RequestResultConsumer wrapping the future later records the status, completes the future and
 * clears the pending entry.
 */
package permission;

import com.urbanairship.PendingResult;

public final class DelegateRequestRunnable implements Runnable {
    public final PermissionManager manager;
    public final PermissionDelegate delegate;
    public final PermissionType type;
    public final PendingResult<PermissionRequestResult> future;

    public DelegateRequestRunnable(PendingResult<PermissionRequestResult> future, PermissionType type, PermissionDelegate delegate, PermissionManager manager) {
        this.manager = manager;
        this.delegate = delegate;
        this.type = type;
        this.future = future;
    }

    @Override
    public final void run() {
        this.delegate.requestPermission(this.manager.context, new RequestResultConsumer(this.future, this.type, this.delegate, this.manager));
    }
}
