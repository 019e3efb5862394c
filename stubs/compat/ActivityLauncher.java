package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * androidx.core.content.ContextCompat under the name the code uses: each call is handed
 * on to the real library.
 */
public final class ActivityLauncher {
    /** ContextCompat's class lock; read only for the class's initialisation. */
    public static final Object lock = new Object();

    private ActivityLauncher() {
    }

    public static final class DrawableHelper {
        private DrawableHelper() {
        }

        /** ContextCompat.getDrawable. */
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class ColorHelper {
        private ColorHelper() {
        }

        /** ContextCompat.getColor. */
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
