/*
 * Builds a dialog that shows an information title and message from a MessagePair, with one button.
 * onCreateDialog inflates the layout, checks each required child view in turn, wraps them in an
 * InformationBinding, then fills the texts through the owning BaseActivity's getLocalizedString.
 * The button is handed to a MainClickListener together with this fragment. The activity and
 * messages are fixed at construction, and when messages is null, as with the restore constructor,
 * the layout's own texts stay.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.listeners.MainClickListener;
import app.ui.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import es.telsania.voluntariado.android.databinding.InformationBinding;
import es.telsania.voluntariado.android.R;
import messages.MessagePair;
import kotlin.Unit;
import views.ViewFinder;

public final class InformationDialogFragment extends DialogFragment {
    public final BaseActivity<?, ?> activity;
    /**
     * Either resource id inside the pair may be null, and only the texts whose id is set are
     * replaced.
     */
    public final MessagePair messages;
    /**
     * Set in onCreateDialog and null until then, so anything that reads it must run after the
     * dialog is built.
     */
    public InformationBinding binding;
    public Function0<Unit> presenter;

    public InformationDialogFragment(BaseActivity<?, ?> baseActivity, MessagePair messagePair) {
        this.activity = baseActivity;
        this.messages = messagePair;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public InformationDialogFragment() {
        this(null, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_information, (ViewGroup) null, false);
        // missingId is moved forward before each lookup, so the exception names the first absent
        // view; for example, with btAccept present and ivSuccess absent it names ivSuccess.
        int missingId = R.id.btAccept;
        AppCompatButton btAccept = (AppCompatButton) ViewFinder.findChildView(view, R.id.btAccept);
        if (btAccept != null) {
            missingId = R.id.ivSuccess;
            // ivSuccess is only checked for presence and is not kept in the binding.
            ImageView ivSuccess = (ImageView) ViewFinder.findChildView(view, R.id.ivSuccess);
            if (ivSuccess != null) {
                missingId = R.id.tvMesagge;
                TextView tvMesagge = (TextView) ViewFinder.findChildView(view, R.id.tvMesagge);
                if (tvMesagge != null) {
                    missingId = R.id.tvSuccessTitle;
                    TextView tvSuccessTitle = (TextView) ViewFinder.findChildView(view, R.id.tvSuccessTitle);
                    if (tvSuccessTitle != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        this.binding = new InformationBinding((ConstraintLayout) view, btAccept, tvMesagge, tvSuccessTitle, 0);
                        dialog.setContentView((View) constraintLayout);
                        dialog.setOnKeyListener(new ConfirmKeyListener(1));
                        // Whenever messages is set the activity must be set too, since its
                        // getLocalizedString supplies both texts.
                        BaseActivity<?, ?> baseActivity = this.activity;
                        MessagePair messagePair = this.messages;
                        if (messagePair != null) {
                            Number titleRes = messagePair.titleRes;
                            if (titleRes != null) {
                                int titleId = titleRes.intValue();
                                InformationBinding titleBinding = this.binding;
                                titleBinding.tvTitle.setText(baseActivity.getLocalizedString(titleId));
                            }
                            Number messageRes = messagePair.messageRes;
                            if (messageRes != null) {
                                int messageId = messageRes.intValue();
                                InformationBinding messageBinding = this.binding;
                                messageBinding.tvMessage.setText(baseActivity.getLocalizedString(messageId));
                            }
                        }
                        InformationBinding buttonBinding = this.binding;
                        // The click listener receives this fragment, so it can reach the dialog
                        // and its fields when the button is pressed.
                        buttonBinding.button.setOnClickListener(new MainClickListener(2, this));
                        return dialog;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name of missingId
        // tells which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
