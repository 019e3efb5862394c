// Stands in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding), which is not
// served here.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the generated binding classes.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like findViewById, but skips rootView itself: only its descendants are searched, so an
     * included layout whose root carries the same id is not mistaken for one of its children.
     * Returns null when no descendant has the id or rootView is not a ViewGroup.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
