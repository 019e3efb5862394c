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

/**
 * Modal confirmation dialog for MainActivity. Title, message and button texts come from the
 * activity's localized strings, not from the layout.
 */
public final class PasswordDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    public PasswordDialogBinding passwordBinding;
    public Function0<Unit> resultCallback;
    public final BaseActivity<?, ?> viewModel;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.fragment_password_dialog, null, false);
        // i always holds the ID being looked up, so the exception at the end names the first
        // missing view. Update it before each new lookup.
        int i = R.id.btAccept;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, R.id.btAccept);
        if (appCompatButton != null) {
            i = R.id.ivSuccess;
            // The image must exist in the layout but is not stored in the binding.
            if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.ivSuccess)) != null) {
                i = R.id.tvMesagge;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvMesagge);
                if (textView != null) {
                    i = R.id.tvSuccessTitle;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvSuccessTitle);
                    if (textView2 != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        this.passwordBinding = new PasswordDialogBinding(constraintLayout, appCompatButton, textView, textView2, 1);
                        dialog.setContentView(constraintLayout);
                        // The back key and outside taps do not cancel this dialog.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(new DismissKeyListener(0));
                        PasswordDialogBinding passwordDialogBinding = this.passwordBinding;
                        // The binding was assigned just above, so this branch cannot run. throw
                        // null ends the method even if the helper returns.
                        if (passwordDialogBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        passwordDialogBinding.titleText.setText(this.viewModel.getLocalizedString(R.string.dialog_correct_title_text));
                        PasswordDialogBinding passwordDialogBinding2 = this.passwordBinding;
                        if (passwordDialogBinding2 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        passwordDialogBinding2.messageText.setText(this.viewModel.getLocalizedString(R.string.configuration_password_dialog_title));
                        PasswordDialogBinding passwordDialogBinding3 = this.passwordBinding;
                        if (passwordDialogBinding3 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        passwordDialogBinding3.acceptButton.setText(this.viewModel.getLocalizedString(R.string.dialog_download_accept));
                        PasswordDialogBinding passwordDialogBinding4 = this.passwordBinding;
                        if (passwordDialogBinding4 != null) {
                            passwordDialogBinding4.acceptButton.setOnClickListener(new MainClickListener(1, this));
                            return dialog;
                        }
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message gives the resource name held
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Only the activity's localized strings are used from viewModel.
     */
    public PasswordDialog(MainActivity mainActivity) {
        this.viewModel = mainActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public PasswordDialog() {
        this(null);
    }
}
