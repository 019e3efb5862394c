/*
 * Builds a dialog that asks the user about biometrics, with an accept and a cancel button.
 * onCreateDialog inflates a layout and looks up three child views; if all exist, it wraps them in
 * a DownloadDialogBinding and fills their texts from baseActivity. The dialog cannot be closed by
 * the back key, a tap outside or cancel, so only its two buttons end it. Accept goes to
 * ButtonClickHandler action 0. Cancel goes to MainClickListener action 5, with this fragment as
 * its target.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.listeners.MainClickListener;
import app.ui.base.BaseActivity;

import es.telsania.voluntariado.android.databinding.DownloadDialogBinding;

import es.telsania.voluntariado.android.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class BiometricsDialogFragment extends DialogFragment {

    public static final int DEFAULT_THEME = 0;

    /**
     * Source of the title and of every button and message text set in onCreateDialog.
     */
    public final BaseActivity<?, ?> baseActivity;

    /**
     * May be null; accept then skips its accept.
     */
    public BiometricsListener biometricsListener;

    /**
     * Assigned in onCreateDialog only after all three views are found; it stays null until then.
     */
    public DownloadDialogBinding binding;

    public BiometricsDialogFragment(BaseActivity<?, ?> baseActivity) {
        super();
        // Throws at construction if baseActivity is null, instead of failing later when
        // onCreateDialog reads texts from it.
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.baseActivity = baseActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public BiometricsDialogFragment() {
        this.baseActivity = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        // The base class gives a plain Dialog; its content and behaviour are set below.
        final Dialog dialog = super.onCreateDialog(bundle);
        // The view is inflated with no parent and without attaching, because setContentView
        // attaches it to the dialog afterwards.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_biometrics_dialog_fragments, (ViewGroup) null, false);
        // id always holds the id of the view being looked up. If a lookup fails, it still names
        // that view for the error below. For example, if btnCancel is absent, id is R.id.btnCancel
        // when the exception is built.
        int id = R.id.btnAccept;
        Button btnAccept = (Button) ViewBindings.findChildViewById(view, id);
        if (btnAccept != null) {
            id = R.id.btnCancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(view, id);
            if (btnCancel != null) {
                id = R.id.tvMesagge;
                TextView tvMesagge = (TextView) ViewBindings.findChildViewById(view, id);

                if (tvMesagge != null) {

                    // The root of the layout must be a ConstraintLayout, or this cast throws.
                    this.binding = new DownloadDialogBinding((ConstraintLayout) view, btnAccept, btnCancel, tvMesagge, 0);

                    dialog.setContentView(this.binding.getRoot());
                    // Not cancelable, not closed by a tap outside, and, through BackKeyListener,
                    // deaf to back: the buttons are the only way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(this.baseActivity.getLocalizedString(R.string.dialog_biometrics_title));
                    dialog.setOnKeyListener(new BackKeyListener());
                    this.binding.messageText.setText(this.baseActivity.getLocalizedString(R.string.configuration_biometrics_subtitle));
                    this.binding.acceptButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_accept));
                    this.binding.cancelButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_cancel));
                    // Accept goes through ButtonClickHandler action 0, which calls
                    // biometricsListener.accept if a listener is set.
                    this.binding.acceptButton.setOnClickListener(new ButtonClickHandler(0, this));
                    // What cancel does is decided by MainClickListener for action 5, which
                    // receives this fragment.
                    this.binding.cancelButton.setOnClickListener(new MainClickListener(5, this));

                    return dialog;
                }
            }
        }
        // Reached only when one of the three lookups returned null. The message then names the
        // resource of that view.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface BiometricsListener {

        void accept();

        void cancel();
    }
}
