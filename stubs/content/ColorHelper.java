package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx.core.content.ContextCompat under the name the code uses: each call is handed
 * on to the real library.
 */
public final class ColorHelper {
    /** ContextCompat's class lock; read only for the class's initialisation. */
    public static final Object lock = new Object();

    private ColorHelper() {
    }

    public static final class Impl {
        private Impl() {
        }

        /** ContextCompat.getColor. */
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
