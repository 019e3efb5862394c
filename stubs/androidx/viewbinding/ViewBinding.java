// Stands in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which is not
// served here.
package androidx.viewbinding;

import android.view.View;

/**
 * A type that binds the views of a layout to fields.
 */
public interface ViewBinding {

    /**
     * Returns the outermost view of the bound layout.
     */
    View getRoot();
}
