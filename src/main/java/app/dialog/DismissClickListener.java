package app.dialog;

import android.view.View;

import callbacks.Callback;
import checks.NullChecks;

/**
 * Click handler that closes an ErrorDialogFragment and then runs action.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Callback action;
    public final ErrorDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        ErrorDialogFragment errorDialogFragment = this.dialog;
        // Both nulls fail here, before anything is dismissed.
        NullChecks.checkNotNull("this$0", errorDialogFragment);
        Callback callback = this.action;
        NullChecks.checkNotNull("$action", callback);
        // Dismiss comes first and the listeners are cleared last. The callback still sees
        // retryListener and closeListener set.
        errorDialogFragment.dismissInternal(false, false);
        callback.invoke();
        errorDialogFragment.retryListener = null;
        errorDialogFragment.closeListener = null;
    }

    public DismissClickListener(ErrorDialogFragment errorDialogFragment, Callback callback) {
        this.dialog = errorDialogFragment;
        this.action = callback;
    }
}
