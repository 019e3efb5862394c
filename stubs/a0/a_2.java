package a0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * androidx.core.app.ActivityCompat under the minified name the code uses: each call is
 * handed on to the real library.
 */
public final class a_2 {
    private a_2() {
    }

    /** ActivityCompat.requestPermissions. */
    public static void b(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
