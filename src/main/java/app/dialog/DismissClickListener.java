/*
 * Closes an ErrorDialogFragment on click, runs the stored callback, and then clears the dialog's
 * retry and close listeners. Both stored references are null-checked on each click, before the
 * dialog is touched.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import checks.NullChecks;

public final class DismissClickListener implements View.OnClickListener {
    public final Function0<Unit> action;
    public final ErrorDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        ErrorDialogFragment errorDialogFragment = this.dialog;
        NullChecks.checkNotNull("this$0", errorDialogFragment);
        Function0<Unit> callback = this.action;
        NullChecks.checkNotNull("$action", callback);
        errorDialogFragment.dismiss();
        callback.invoke();
        // Cleared only after invoke, so both listeners are still set while the callback runs.
        errorDialogFragment.retryListener = null;
        errorDialogFragment.closeListener = null;
    }

    public DismissClickListener(ErrorDialogFragment errorDialogFragment, Function0<Unit> callback) {
        this.dialog = errorDialogFragment;
        this.action = callback;
    }
}
