/*
 * Shows a one-button notice that cannot be cancelled. Its title, message and button label are read
 * from the hosting activity's localized strings. onCreateDialog inflates the layout and checks
 * that four children exist. It then builds a binding from three of them, sets the texts and gives
 * the accept button a MainClickListener that receives this fragment. The resultCallback field is
 * public and is not assigned anywhere in this class.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.ui.base.BaseActivity;
import es.telsania.voluntariado.android.databinding.PasswordDialogBinding;
import kotlin.jvm.functions.Function0;
import checks.NullChecks;
import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.ui.main.MainActivity;
import app.listeners.MainClickListener;
import kotlin.Unit;
import views.ViewFinder;

public final class PasswordDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until onCreateDialog assigns it; every read after that is guarded and throws through
     * NullChecks if it is still unset.
     */
    public PasswordDialogBinding passwordBinding;
    public Function0<Unit> resultCallback;
    public final BaseActivity<?, ?> baseActivity;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Uses the fragment's own inflater, with no parent and no attaching, since the dialog
        // takes the view through setContentView.
        View view = getLayoutInflater().inflate(R.layout.fragment_password_dialog, null, false);
        // missingId always holds the ID being looked up, so the exception at the end names the first
        // missing view. Update it before each new lookup.
        int missingId = R.id.btAccept;
        // Lookups run in this fixed order and stop at the first missing child.
        AppCompatButton btAccept = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btAccept);
        if (btAccept != null) {
            missingId = R.id.ivSuccess;
            // The success image is only checked for presence; the binding below does not receive
            // it.
            if (((ImageView) ViewFinder.findChildViewById(view, R.id.ivSuccess)) != null) {
                missingId = R.id.tvMesagge;
                TextView tvMesagge = (TextView) ViewFinder.findChildViewById(view, R.id.tvMesagge);
                if (tvMesagge != null) {
                    missingId = R.id.tvSuccessTitle;
                    TextView tvSuccessTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tvSuccessTitle);
                    if (tvSuccessTitle != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // The root must be a ConstraintLayout for this cast to succeed; the
                        // binding keeps the button and the two text views.
                        this.passwordBinding = new PasswordDialogBinding(constraintLayout, btAccept, tvMesagge, tvSuccessTitle, 1);
                        dialog.setContentView(constraintLayout);
                        // Cancelling is off, and so are taps outside, so neither closes the
                        // dialog.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(new DismissKeyListener(0));
                        PasswordDialogBinding titleTextBinding = this.passwordBinding;
                        if (titleTextBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        titleTextBinding.titleText.setText(this.baseActivity.getLocalizedString(R.string.dialog_correct_title_text));
                        PasswordDialogBinding messageTextBinding = this.passwordBinding;
                        if (messageTextBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        messageTextBinding.messageText.setText(this.baseActivity.getLocalizedString(R.string.configuration_password_dialog_title));
                        PasswordDialogBinding buttonBinding = this.passwordBinding;
                        if (buttonBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // Reuses the download dialog's accept label rather than a string of its
                        // own.
                        buttonBinding.acceptButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_accept));
                        PasswordDialogBinding clickBinding = this.passwordBinding;
                        if (clickBinding != null) {
                            // The accept button is the only view in this dialog that gets a click
                            // listener.
                            clickBinding.acceptButton.setOnClickListener(new MainClickListener(1, this));
                            return dialog;
                        }
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message gives the resource name held
        // in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Only the activity's localized strings are used from baseActivity.
     */
    public PasswordDialog(MainActivity mainActivity) {
        // Not null-checked, so a null activity only fails later, when onCreateDialog reads the
        // first localized string.
        this.baseActivity = mainActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public PasswordDialog() {
        // Delegates with null, so baseActivity is null and onCreateDialog would throw at the title
        // text if it ran on this copy.
        this(null);
    }
}
