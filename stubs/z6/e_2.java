package z6;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

/**
 * com.google.firebase.crashlytics.internal.common.CommonUtils under the minified name the
 * code uses: each call is handed on to it.
 */
public final class e_2 {
    private e_2() {
    }

    /** CommonUtils.isRooted. */
    public static boolean k(Context context) {
        return CommonUtils.isRooted(context);
    }
}
