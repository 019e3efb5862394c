/*
 * Shows a confirmation dialog after biometrics have been set up, with a success image, a title, a
 * message and a single accept button. onCreateDialog inflates the layout and requires four child
 * views. If any is missing, it throws an exception naming it; otherwise it builds a
 * PasswordDialogBinding and fills the texts from baseActivity. The dialog ignores the back key,
 * taps outside and cancel, so accept is the only way to close it. That click goes to ClickRouter
 * action 1, which receives this fragment.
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

import app.listeners.ClickRouter;
import app.ui.base.BaseActivity;

import es.telsania.voluntariado.android.databinding.PasswordDialogBinding;

import es.telsania.voluntariado.android.R;

import androidx.viewbinding.ViewBindings;

public final class ConfigurationBiometricsDialogFragment extends DialogFragment {

    public static final int DEFAULT_THEME = 0;

    public final BaseActivity<?, ?> baseActivity;

    public Callback listener;

    public PasswordDialogBinding binding;

    /**
     * baseActivity must be non-null, because onCreateDialog reads all texts from it.
     */
    public ConfigurationBiometricsDialogFragment(BaseActivity<?, ?> baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public ConfigurationBiometricsDialogFragment() {
        // Passes null to the main constructor, so the final field is still assigned once.
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        final Dialog dialog = super.onCreateDialog(bundle);
        // Inflated without a parent, like the biometrics dialog, but through the fragment's own
        // inflater.
        final View view = this.getLayoutInflater().inflate(R.layout.fragment_configuration_biometrics_dialog, null, false);
        // index always holds the id now being looked up, so the exception below names the first
        // view that is missing.
        int index = R.id.btAccept;
        final AppCompatButton btAccept = (AppCompatButton) ViewBindings.findChildViewById(view, index);

        if (btAccept != null) {
            index = R.id.ivSuccess;
            // This view must exist, but the binding built below does not take it.
            final ImageView ivSuccess = (ImageView) ViewBindings.findChildViewById(view, index);
            if (ivSuccess != null) {
                index = R.id.tvMesagge;
                final TextView tvMesagge = (TextView) ViewBindings.findChildViewById(view, index);
                if (tvMesagge != null) {
                    index = R.id.tvSuccessTitle;
                    final TextView tvSuccessTitle = (TextView) ViewBindings.findChildViewById(view, index);
                    if (tvSuccessTitle != null) {
                        // The root of the layout must be a ConstraintLayout, or this cast throws.
                        this.binding = new PasswordDialogBinding((ConstraintLayout) view, btAccept, tvMesagge, tvSuccessTitle, 0);
                        // view is the same object as the binding's root, so either one can be set
                        // as content.
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitle(this.baseActivity.getLocalizedString(R.string.dialog_correct_title_text));
                        // Mode 0 of DismissKeyListener consumes the back key, like every mode of
                        // that listener.
                        dialog.setOnKeyListener(new DismissKeyListener(0));
                        this.binding.messageText.setText(this.baseActivity.getLocalizedString(R.string.configuration_biometrics_dialog_title));
                        this.binding.acceptButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_accept));
                        // The accept behaviour is decided by ClickRouter for action 1, with this
                        // fragment as its target.
                        this.binding.acceptButton.setOnClickListener(new ClickRouter(1, this));
                        return dialog;
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface Callback {

        void onAccept();
    }
}
