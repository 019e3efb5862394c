package unnamed;

import ab.h_2;

import android.content.Context;

import androidx.fragment.app.f0_2;
import androidx.fragment.app.o_2;

import e.f_2;

import java.util.Iterator;
import java.util.List;

import lb.j_2;

/**
 * Checks a list of permissions, asks for them through the fragment if any is missing, and reports
 * the outcome to the callbacks.
 */
public final class PermissionRequester {
    public final o_2 fragment;
    public final kb.a_2<h_2> onDenied;
    public final kb.a_2<h_2> onGranted;
    public final f_2 permissionLauncher;
    public final List<String> permissions;

    public PermissionRequester(o_2 fragment, List list, kb.a_2 callback, kb.a_2 callback2) {
        this.fragment = fragment;
        // Always null here, so checks and requests go through the fragment.
        this.permissionLauncher = null;
        this.permissions = list;
        this.onGranted = callback;
        this.onDenied = callback2;
    }

    public final void requestPermissions() {
        List<String> list = this.permissions;
        Iterator<String> it = list.iterator();
        // Sum of check results; non-zero means at least one permission is not granted.
        int i = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            o_2 fragment = this.fragment;
            f_2 activity = this.permissionLauncher;
            if (!hasNext) {
                // If even one permission is missing, the whole list is requested again, not only
                // the missing ones.
                if (i != 0) {
                    if (activity != null) {
                        a0.a_2.b(activity, list.toArray(new String[0]), 123);
                    }
                    if (fragment != null) {
                        String[] permissionArray = list.toArray(new String[0]);
                        if (fragment.H != null) {
                            f0_2 fragmentManager = fragment.w();
                            // When this field is null, the method returns without a request and
                            // neither callback runs.
                            if (fragmentManager.w == null) {
                                fragmentManager.o.getClass();
                                return;
                            }
                            // Request code 123 must match the code checked in
                            // onRequestPermissionsResult.
                            fragmentManager.x.addLast(new f0_2.l_2(fragment.t, 123));
                            fragmentManager.w.a(permissionArray);
                            return;
                        }
                        // Asking from a detached fragment is an error, not a silent no-op.
                        throw new IllegalStateException(Outlines.concat("Fragment ", fragment, " not attached to Activity"));
                    }
                    return;
                }
                // Everything already granted (or an empty list) calls onGranted at once, with no
                // dialog.
                kb.a_2<h_2> callback = this.onGranted;
                if (callback != null) {
                    callback.c();
                    return;
                }
                return;
            }
            String permission = it.next();
            Context context = activity;
            // With neither a launcher nor a fragment, the permission adds nothing to the sum.
            if (context == null) {
                if (fragment != null) {
                    i += b0.a_2.a(fragment.b0(), permission);
                }
            } else {
                i += b0.a_2.a(context, permission);
            }
        }
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        j_2.f("permissions", permissions);
        // Results for other request codes are ignored and no callback runs.
        if (requestCode == 123) {
            int resultSum = 0;
            // Empty results, as from an interrupted request, sum to 0 and count as granted.
            boolean hasResults = !(grantResults.length == 0);
            if (hasResults) {
                for (int result : grantResults) {
                    resultSum += result;
                }
            }
            // Example: results [0, -1] sum to -1, so onDenied runs. Only all zeros give onGranted.
            boolean granted = resultSum == 0;
            kb.a_2<h_2> callback = granted ? this.onGranted : this.onDenied;
            if (callback != null) {
                callback.c();
            }
        }
    }
}
