/*
 * Coordinates permission checks and requests per PermissionType through registered
 * PermissionDelegate objects. checkPermission and requestPermission both go through
 * getOrCreateFuture, which reuses the PendingResult pending for the type's delegate or has a
 * PermissionDelegateFetcher create one. The consumers that complete a future remove it from its
 * map again. Each result passes through updateStatus, which remembers the last status per type and
 * notifies the change listeners when that status changes. Delegate calls run on the main looper.
 */
package permission;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import adapters.StatusListener;
import androidx.core.util.Consumer;

import com.urbanairship.Logger;
import com.urbanairship.PendingResult;

import listeners.PermissionResultListener;
import wrappers.ConsumerListener;

/**
 * Permission manager.
 */
public final class PermissionManager {

    /**
     * Guarded by its own monitor where getOrCreateFuture and getRegisteredTypes read it.
     */
    public final HashMap<PermissionType, PermissionDelegate> delegates = new HashMap<>();
    public final CopyOnWriteArrayList<PermissionType> permissionTypes = new CopyOnWriteArrayList<>();

    /**
     * Last known status per type; a type has no entry until its first result.
     */
    public final HashMap<PermissionType, PermissionStatus> statuses = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<PermissionChangeListener> statusListeners = new CopyOnWriteArrayList<>();

    // Pending results are keyed by the delegate that produces them.
    public final HashMap<PermissionDelegate, PendingResult<PermissionRequestResult>> pendingRequests = new HashMap<>();
    public final HashMap<PermissionDelegate, PendingResult<PermissionStatus>> pendingChecks = new HashMap<>();
    public final Context context;

    public PermissionManager(Application application) {
        this.context = application.getApplicationContext();
    }

    /**
     * Callers hold the monitor of map, so the lookup and the fetcher's insert form one step; the
     * fetcher locks the same map again, which reentrant Java monitors allow. Example: two LOCATION
     * checks before the delegate answers; the first creates and stores a future, the second finds
     * it, and both get the same status.
     */
    public final PendingResult getOrCreateFuture(PermissionType permissionType, HashMap map, PermissionDelegateFetcher fetcher) {
        PermissionDelegate permissionDelegate;
        PendingResult future;
        synchronized (this.delegates) {
            permissionDelegate = this.delegates.get(permissionType);
        }
        // The pending future is reused only when a delegate exists and has one. Without a delegate
        // the fetcher completes a new result with NOT_DETERMINED.
        if (!(permissionDelegate == null || (future = (PendingResult) map.get(permissionDelegate)) == null)) {
            return future;
        }
        return (PendingResult) fetcher.apply(permissionDelegate);
    }

    public final PendingResult<PermissionStatus> checkPermission(PermissionType permissionType) {
        Logger.debug("Checking permission for %s", permissionType);
        PendingResult<PermissionStatus> future;
        synchronized (this.pendingChecks) {
            future = getOrCreateFuture(permissionType, this.pendingChecks, new PermissionDelegateFetcher(this, permissionType, 0));
        }
        return future;
    }

    public final void observePermission(PermissionType permissionType, Consumer<PermissionStatus> consumer) {
        // A check already pending is joined rather than repeated, and the consumer gets its
        // status.
        checkPermission(permissionType).addResultCallback(new StatusListener(6, consumer));
    }

    public final Set<PermissionType> getRegisteredTypes() {
        synchronized (this.delegates) {
            // keySet is a live view of delegates; the lock covers only obtaining it, not later
            // iteration.
            return this.delegates.keySet();
        }
    }

    public final void updateStatus(PermissionType permissionType, PermissionStatus status) {
        PermissionStatus previousStatus = this.statuses.get(permissionType);
        // Listeners fire only on a change from a known status. The first status for a type, with
        // null before it, is stored silently. GRANTED after DENIED notifies the listeners.
        if (!(previousStatus == null || previousStatus == status)) {
            Iterator<PermissionChangeListener> it = this.statusListeners.iterator();
            while (it.hasNext()) {
                it.next().onPermissionChanged(permissionType);
            }
        }
        this.statuses.put(permissionType, status);
    }

    public final void requestPermission(PermissionType permissionType, boolean listenForResult, Consumer<PermissionRequestResult> consumer) {
        PendingResult<PermissionRequestResult> future;
        Logger.debug("Requesting permission for %s", permissionType);
        synchronized (pendingRequests) {
            PermissionDelegateFetcher delegateFetcher = new PermissionDelegateFetcher(this, permissionType, 1);
            future = getOrCreateFuture(permissionType, this.pendingRequests, delegateFetcher);
            // With listenForResult, a PermissionResultListener for this type is attached inside
            // the lock, before the caller's consumer is attached.
            if (listenForResult) {
                PermissionResultListener statusUpdate = new PermissionResultListener(this, 2, permissionType);
                future.addResultCallback(statusUpdate);
            }
        }
        future.addResultCallback(new ConsumerListener(8, consumer));
    }
}
