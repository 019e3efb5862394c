/*
 * Builds a confirmation dialog that cannot be cancelled and asks whether to download a named file.
 * Its title, message and button labels come from the hosting BaseActivity's localized strings. The
 * constructor stores the file name, URL, user agent and MIME type. onCreateDialog inflates the
 * layout, checks that each required child exists, wraps the children in a binding and gives each
 * button a click handler that receives this fragment. DownloadConfirmListener defines a callback
 * that takes those four strings.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.ui.base.BaseActivity;
import es.telsania.voluntariado.android.databinding.DownloadDialogBinding;
import checks.NullChecks;
import es.telsania.voluntariado.android.R;
import app.listeners.ClickRouter;
import views.ViewFinder;

public final class DownloadDialog extends DialogFragment {
    /**
     * Null until onCreateDialog assigns it, which is why every later read is checked before use.
     */
    public DownloadDialogBinding downloadBinding;
    public final String filename;
    public final String mimetype;
    public final BaseActivity<?, ?> baseActivity;
    public final String url;
    public final String userAgent;
    /**
     * Public and mutable; no code in this class assigns it.
     */
    public DownloadConfirmListener confirmListener;

    public interface DownloadConfirmListener {
        /**
         * Parameters follow the same order as the constructor's string arguments.
         */
        void onDownloadConfirmed(String filename, String url, String userAgent, String mimetype);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Inflated with no parent and not attached, because the dialog itself becomes the view's
        // container through setContentView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_download_dialog, null, false);
        // missingId tracks the ID being looked up so the final exception names the first missing view.
        // Keep it updated before each lookup.
        int missingId = R.id.btnAccept;
        // Lookups run in this fixed order and stop at the first null, so only the first missing
        // child is reported.
        Button btnAccept = (Button) ViewFinder.findChildViewById(view, R.id.btnAccept);
        if (btnAccept != null) {
            missingId = R.id.btnCancel;
            Button btnCancel = (Button) ViewFinder.findChildViewById(view, R.id.btnCancel);
            if (btnCancel != null) {
                missingId = R.id.tvMesagge;
                TextView tvMesagge = (TextView) ViewFinder.findChildViewById(view, R.id.tvMesagge);
                if (tvMesagge != null) {
                    // The root is cast to ConstraintLayout, so the layout's root element must be
                    // one or this cast throws.
                    DownloadDialogBinding downloadDialogBinding = new DownloadDialogBinding((ConstraintLayout) view, btnAccept, btnCancel, tvMesagge, 1);
                    this.downloadBinding = downloadDialogBinding;
                    dialog.setContentView(downloadDialogBinding.getRoot());
                    // With both flags off, neither the back key nor a tap outside cancels the
                    // dialog; the buttons are the intended way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(this.baseActivity.getLocalizedString(R.string.dialog_download_title));
                    dialog.setOnKeyListener(new DismissKeyListener(1));
                    DownloadDialogBinding messageTextBinding = this.downloadBinding;
                    // Just assigned, so this cannot be null here; the same guard precedes each
                    // later read.
                    if (messageTextBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    // The message keeps a leading space and ends in " ?". For a localized message
                    // M and filename "a.pdf" it reads " M a.pdf ?".
                    StringBuilder sb = new StringBuilder(" ");
                    sb.append(this.baseActivity.getLocalizedString(R.string.dialog_download_message));
                    sb.append(" ");
                    sb.append(this.filename);
                    sb.append(" ?");
                    messageTextBinding.messageText.setText(sb.toString());
                    DownloadDialogBinding acceptTextBinding = this.downloadBinding;
                    if (acceptTextBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    acceptTextBinding.acceptButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_accept));
                    DownloadDialogBinding cancelTextBinding = this.downloadBinding;
                    if (cancelTextBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    cancelTextBinding.cancelButton.setText(this.baseActivity.getLocalizedString(R.string.dialog_download_cancel));
                    DownloadDialogBinding acceptClickBinding = this.downloadBinding;
                    if (acceptClickBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    // Accept and cancel use different handler classes, and each is given this
                    // fragment.
                    acceptClickBinding.acceptButton.setOnClickListener(new ClickRouter(2, this));
                    DownloadDialogBinding cancelClickBinding = this.downloadBinding;
                    if (cancelClickBinding != null) {
                        cancelClickBinding.cancelButton.setOnClickListener(new ButtonClickHandler(1, this));
                        return dialog;
                    }
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
        }
        // Reached only when a lookup returned null. For example, if btnAccept exists but btnCancel
        // does not, missingId was already set to btnCancel, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Each string argument fails fast through NullChecks. baseActivity is not checked, yet
     * onCreateDialog reads every visible text through it.
     */
    public DownloadDialog(BaseActivity<?, ?> baseActivity, String filename, String url, String userAgent, String mimetype) {
        NullChecks.checkNotNull("filename", filename);
        NullChecks.checkNotNull("url", url);
        NullChecks.checkNotNull("userAgent", userAgent);
        NullChecks.checkNotNull("mimetype", mimetype);
        this.baseActivity = baseActivity;
        this.filename = filename;
        this.url = url;
        this.userAgent = userAgent;
        this.mimetype = mimetype;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public DownloadDialog() {
        // With baseActivity null, onCreateDialog throws once it reaches the title lookup, after
        // the view checks pass.
        this.baseActivity = null;
        this.filename = null;
        this.url = null;
        this.userAgent = null;
        this.mimetype = null;
    }
}
