/*
 * Turns the delegate registered for a permission type into a PendingResult, when
 * PermissionManager.getOrCreateFuture finds none pending. Mode 0 builds a status check; any other
 * mode builds a request. A null delegate yields an already completed NOT_DETERMINED result.
 * Otherwise the new future is stored in the manager's pending map under the delegate, so later
 * callers share it, and the delegate is invoked on the main thread.
 */
package permission;

import androidx.arch.core.util.Function;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

import tasks.DispatchRunnable;

public final class PermissionDelegateFetcher implements Function {
    /**
     * PermissionManager passes 0 for checks and 1 for requests; every non-zero value reaches
     * startRequest.
     */
    public final int mode;
    public final PermissionManager manager;
    public final PermissionType type;

    public PermissionDelegateFetcher(PermissionManager manager, PermissionType type, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                PermissionManager permissionManager = this.manager;
                PermissionType permissionType = this.type;
                PermissionDelegate permissionDelegate = (PermissionDelegate) obj;
                PendingResult<PermissionStatus> future = new PendingResult<>();
                if (permissionDelegate == null) {
                    Logger.debug("No delegate for permission %s", permissionType);
                    future.setResult(PermissionStatus.NOT_DETERMINED);
                } else {
                    // Registering before posting lets a second caller, arriving before the
                    // delegate answers, find this future instead of starting another check.
                    synchronized (permissionManager.pendingChecks) {
                        permissionManager.pendingChecks.put(permissionDelegate, future);
                    }
                    permissionManager.mainHandler.post(new DispatchRunnable(permissionManager, permissionDelegate, permissionType, future, 2));
                }
                return future;
            }
            default:
                return startRequest(obj);
        }
    }

    private final PendingResult<PermissionRequestResult> startRequest(Object obj) {
        PermissionManager permissionManager = this.manager;
        PermissionType permissionType = this.type;
        PermissionDelegate permissionDelegate = (PermissionDelegate) obj;
        PendingResult<PermissionRequestResult> future = new PendingResult<>();
        if (permissionDelegate == null) {
            Logger.debug("No delegate for permission %s", permissionType);
            // For requests, the NOT_DETERMINED result carries a silent-denial flag of false.
            future.setResult(new PermissionRequestResult(PermissionStatus.NOT_DETERMINED, false));
        } else {
            synchronized (permissionManager.pendingRequests) {
                // As with checks, the future is stored before the delegate runs, so concurrent
                // requests for the same delegate join it.
                permissionManager.pendingRequests.put(permissionDelegate, future);
            }
            permissionManager.mainHandler.post(new DelegateRequestRunnable(future, permissionType, permissionDelegate, permissionManager));
        }
        return future;
    }
}
