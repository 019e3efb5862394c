/*
 * Builds a warning dialog whose title and message are chosen by warningType, with a single close
 * button. onCreateDialog inflates the warning layout, checks four child views, builds an
 * InformationBinding from them and turns off cancelling. It then picks the strings through
 * TypeMapper.ordinal. The button gets a close label and a MainClickListener holding this fragment.
 * Confirmation reaches the caller through warningListener, which nothing in this class assigns.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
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
import es.telsania.voluntariado.android.databinding.InformationBinding;
import es.telsania.voluntariado.android.R;
import kotlin.jvm.internal.Reflection;
import types.TypeMapper;
import views.ViewFinder;

public final class WarningDialogFragment extends DialogFragment {
    /**
     * Fixed at construction and mapped through TypeMapper.ordinal each time the dialog is built.
     */
    public final int warningType;
    public WarningDialogListener warningListener;
    /**
     * Set in onCreateDialog, so readers must wait until the dialog is built.
     */
    public InformationBinding binding;

    static {
        Reflection.getOrCreateKotlinClass(WarningDialogFragment.class).getSimpleName();
    }

    public interface WarningDialogListener {
        void onConfirm();
    }

    /**
     * warningType is passed through TypeMapper.ordinal. Ordinals other than 0 and 1 show the default message
     * as both title and message.
     */
    public WarningDialogFragment(int warningType) {
        this.warningType = warningType;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public WarningDialogFragment() {
        this(0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String text;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_warning_dialog, (ViewGroup) null, false);
        // missingId moves ahead of each lookup, so the exception names the first absent view, such
        // as tvTitle when the other three are found.
        int missingId = R.id.btCancel;
        AppCompatButton btCancel = (AppCompatButton) ViewFinder.findChildView(view, R.id.btCancel);
        if (btCancel != null) {
            missingId = R.id.ivSuccess;
            // ivSuccess is only checked for presence and is not kept in the binding.
            ImageView ivSuccess = (ImageView) ViewFinder.findChildView(view, R.id.ivSuccess);
            if (ivSuccess != null) {
                missingId = R.id.tvMesagge;
                TextView tvMesagge = (TextView) ViewFinder.findChildView(view, R.id.tvMesagge);
                if (tvMesagge != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewFinder.findChildView(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // The cancel button fills the binding's button slot, which later gets the
                        // close text and the click handler.
                        this.binding = new InformationBinding((ConstraintLayout) view, btCancel, tvMesagge, tvTitle, 1);
                        dialog.setContentView((View) constraintLayout);
                        // With cancelling off, neither the back key nor an outside touch closes
                        // the dialog, and key events still reach the key listener.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(new ConfirmKeyListener(3));
                        InformationBinding titleBinding = this.binding;
                        Context titleContext = requireContext();
                        int type = this.warningType;
                        // Ordinal 0 selects the rooted-device strings and 1 the trusted-device
                        // strings; the default branch covers every other ordinal.
                        switch (TypeMapper.ordinal(type)) {
                            case 0:
                                text = titleContext.getString(R.string.dialog_warning_rooted_device_title);
                                break;
                            case 1:
                                text = titleContext.getString(R.string.dialog_warning_trusted_device_title);
                                break;
                            default:
                                text = titleContext.getString(R.string.dialog_warning_default_message);
                                break;
                        }
                        titleBinding.tvTitle.setText(text);
                        InformationBinding messageBinding = this.binding;
                        Context messageContext = requireContext();
                        // Uses the same type as the title switch, so title and message always come
                        // from the same case.
                        switch (TypeMapper.ordinal(type)) {
                            case 0:
                                text = messageContext.getString(R.string.dialog_warning_rooted_device);
                                break;
                            case 1:
                                text = messageContext.getString(R.string.dialog_warning_trusted_device);
                                break;
                            default:
                                text = messageContext.getString(R.string.dialog_warning_default_message);
                                break;
                        }
                        messageBinding.tvMessage.setText(text);
                        InformationBinding buttonBinding = this.binding;
                        // Whatever label the layout gives the button is replaced by
                        // dialog_info_permissions_close.
                        buttonBinding.button.setText(requireContext().getString(R.string.dialog_info_permissions_close));
                        InformationBinding clickBinding = this.binding;
                        // The click listener receives this fragment, so it can reach
                        // warningListener and the dialog when tapped.
                        clickBinding.button.setOnClickListener(new MainClickListener(3, this));
                        return dialog;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
