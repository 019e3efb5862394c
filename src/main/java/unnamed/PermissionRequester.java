/*
 * Checks a list of Android runtime permissions and either runs onGranted at once or asks the
 * system for them. The system's answer is then turned into onGranted or onDenied.
 * requestPermissions starts the flow, and the host must forward its onRequestPermissionsResult
 * calls here. Only request code 123 is handled. The constructor sets activity to null, so checks
 * and requests go through the fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;


public final class PermissionRequester {
    public final Fragment fragment;
    public final Function0<Unit> onDenied;
    public final Function0<Unit> onGranted;
    public final Activity activity;
    public final List<String> permissions;

    public PermissionRequester(Fragment fragment, List permissions, Function0 onGranted, Function0 onDenied) {
        this.fragment = fragment;
        // activity is final and only set here, so the activity branches below never run.
        this.activity = null;
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    public final void requestPermissions() {
        List<String> list = this.permissions;
        Iterator<String> it = list.iterator();
        // Sum of check results; non-zero means at least one permission is not granted.
        int checkSum = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            Fragment fragment = this.fragment;
            Activity activity = this.activity;
            if (!hasNext) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1. For example, one granted
                // and one denied permission sum to 0 + -1 = -1, which triggers a request.
                if (checkSum != 0) {
                    if (activity != null) {
                        // Every listed permission is requested, including ones already granted.
                        ActivityCompat.requestPermissions(activity, list.toArray(new String[0]), 123);
                    }
                    if (fragment != null) {
                        String[] permissionArray = list.toArray(new String[0]);
                        // A fragment with no host cannot request permissions, so a detached
                        // fragment fails with the exception below.
                        if (fragment.getHost() != null) {
                            fragment.requestPermissions(permissionArray, 123);
                            return;
                        }
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    return;
                }
                // Also reached for an empty list: the sum stays 0, and onGranted runs without any
                // prompt.
                Function0<Unit> callback = this.onGranted;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            String permission = it.next();
            Context context = activity;
            // With neither an activity nor a fragment, the permission adds nothing to the sum.
            if (context == null) {
                if (fragment != null) {
                    checkSum += ContextCompat.checkSelfPermission(fragment.requireContext(), permission);
                }
            } else {
                checkSum += ContextCompat.checkSelfPermission(context, permission);
            }
        }
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Results for other request codes are ignored, so the host can forward all of its results
        // here.
        if (requestCode == 123) {
            int resultSum = 0;
            // Empty results, as from an interrupted request, count as denied.
            boolean hasResults = !(grantResults.length == 0);
            if (hasResults) {
                for (int result : grantResults) {
                    resultSum += result;
                }
            }
            // For example, results [0, 0] sum to 0 and count as granted, while [0, -1] sum to -1
            // and count as denied.
            boolean granted = hasResults && resultSum == 0;
            // A null callback for the chosen outcome simply means nothing runs.
            Function0<Unit> callback = granted ? this.onGranted : this.onDenied;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
