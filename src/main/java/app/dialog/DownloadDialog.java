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

/**
 * Asks the user to confirm a download of filename. The url, userAgent and mimetype are kept
 * unchanged for the confirm listener.
 */
public final class DownloadDialog extends DialogFragment {
    public DownloadDialogBinding downloadBinding;
    public final String filename;
    public final String mimetype;
    public final BaseActivity<?, ?> viewModel;
    public final String url;
    public final String userAgent;
    public DownloadConfirmListener confirmListener;

    /**
     * The argument order is filename, url, userAgent, mimetype, the same as the constructor's
     * string parameters.
     */
    public interface DownloadConfirmListener {
        void onDownloadConfirmed(String filename, String url, String userAgent, String mimetype);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_download_dialog, null, false);
        // i tracks the ID being looked up so the final exception names the first missing view.
        // Keep it updated before each lookup.
        int i = R.id.btnAccept;
        Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.btnAccept);
        if (button != null) {
            i = R.id.btnCancel;
            Button button2 = (Button) ViewFinder.findChildViewById(inflate, R.id.btnCancel);
            if (button2 != null) {
                i = R.id.tvMesagge;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvMesagge);
                if (textView != null) {
                    DownloadDialogBinding downloadDialogBinding = new DownloadDialogBinding((ConstraintLayout) inflate, button, button2, textView, 1);
                    this.downloadBinding = downloadDialogBinding;
                    dialog.setContentView(downloadDialogBinding.getRoot());
                    // Cancelling through the back key or a tap outside is disabled.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(this.viewModel.getLocalizedString(R.string.dialog_download_title));
                    dialog.setOnKeyListener(new DismissKeyListener(1));
                    DownloadDialogBinding downloadDialogBinding2 = this.downloadBinding;
                    if (downloadDialogBinding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    // The leading space and the space before "?" are part of the text. For a
                    // message "Download" and filename "a.pdf", this gives " Download a.pdf ?".
                    StringBuilder sb = new StringBuilder(" ");
                    sb.append(this.viewModel.getLocalizedString(R.string.dialog_download_message));
                    sb.append(" ");
                    sb.append(this.filename);
                    sb.append(" ?");
                    downloadDialogBinding2.messageText.setText(sb.toString());
                    DownloadDialogBinding downloadDialogBinding3 = this.downloadBinding;
                    if (downloadDialogBinding3 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    downloadDialogBinding3.acceptButton.setText(this.viewModel.getLocalizedString(R.string.dialog_download_accept));
                    DownloadDialogBinding downloadDialogBinding4 = this.downloadBinding;
                    if (downloadDialogBinding4 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    downloadDialogBinding4.cancelButton.setText(this.viewModel.getLocalizedString(R.string.dialog_download_cancel));
                    DownloadDialogBinding downloadDialogBinding5 = this.downloadBinding;
                    if (downloadDialogBinding5 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    // Click listeners are attached only after every text has been set.
                    downloadDialogBinding5.acceptButton.setOnClickListener(new ClickRouter(2, this));
                    DownloadDialogBinding downloadDialogBinding6 = this.downloadBinding;
                    if (downloadDialogBinding6 != null) {
                        downloadDialogBinding6.cancelButton.setOnClickListener(new ButtonClickHandler(1, this));
                        return dialog;
                    }
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
            }
        }
        // Thrown only when btnAccept, btnCancel or tvMesagge is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public DownloadDialog(BaseActivity<?, ?> baseActivity, String filename, String url, String userAgent, String mimetype) {
        // All four strings must be non-null. They are checked before any field is set, so a null
        // fails fast and names its parameter. baseActivity is not checked.
        NullChecks.checkNotNull("filename", filename);
        NullChecks.checkNotNull("url", url);
        NullChecks.checkNotNull("userAgent", userAgent);
        NullChecks.checkNotNull("mimetype", mimetype);
        this.viewModel = baseActivity;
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
        this.viewModel = null;
        this.filename = null;
        this.url = null;
        this.userAgent = null;
        this.mimetype = null;
    }
}
