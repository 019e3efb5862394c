package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import es.telsania.voluntariado.android.R;

import kotlin.Unit;
import app.listeners.SettingsClickListener;
import app.ui.base.BaseActivity;
import compat.ActivityLauncher;
import errors.ErrorModel;
import kotlin.jvm.functions.Function0;
import lb.j_2;
import views.ViewFinder;
import es.telsania.voluntariado.android.databinding.ErrorDialogBinding;

import java.util.Locale;

/**
 * Dialog for a single error, with its title and message chosen from errorModel.code. It cannot be
 * cancelled, so the user leaves it through its buttons. errorModel and any retryListener are read
 * while the dialog is built, so they must be assigned before that happens.
 */
public final class ErrorDialogFragment extends DialogFragment {
    public static final int DEFAULT_ERROR_CODE = 0;
    /**
     * Every title, message and button label in this dialog is resolved through this activity.
     */
    public final BaseActivity<?, ?> baseActivity;
    /**
     * Assigned once while the dialog is built. showErrorContent reads it, so it must be set before
     * that method runs.
     */
    public ErrorDialogBinding binding;
    public Function0<Unit> closeListener;
    public ErrorModel errorModel;
    public ErrorListener listener;
    /**
     * Read only while the dialog is built. Assigning it afterwards does not show or rewire the
     * retry button on a dialog that already exists.
     */
    public Function0<Unit> retryListener;

    public ErrorDialogFragment(BaseActivity<?, ?> baseActivity) {
        j_2.f("baseActivity", baseActivity);
        this.baseActivity = baseActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public ErrorDialogFragment() {
        this.baseActivity = null;
    }

    /**
     * Builds the dialog content in a fixed order: binding, default button labels,
     * showErrorContent, then listeners. showErrorContent replaces both button labels for the
     * no_permissions code, so running it before the defaults would lose those labels.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated with no parent and not attached, because setContentView below makes the dialog
        // window the container. With no parent, the root's layout_ attributes are not applied.
        View inflate = from.inflate(R.layout.fragment_dialog_error, null, false);
        // i2 always holds the id currently being looked up, so the exception at the end names the
        // first missing view. For example, if btAccept and btRetry are found but ivError is not,
        // the message carries the resource name of ivError.
        int i2 = R.id.btAccept;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, R.id.btAccept);
        if (appCompatButton != null) {
            i2 = R.id.btRetry;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.btRetry);
            if (textView != null) {
                i2 = R.id.ivError;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivError);
                if (imageView != null) {
                    i2 = R.id.tvErrorTitle;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvErrorTitle);
                    if (textView2 != null) {
                        i2 = R.id.tvMesagge;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvMesagge);
                        if (textView3 != null) {
                            // The root of fragment_dialog_error must be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            this.binding = new ErrorDialogBinding(constraintLayout, appCompatButton, textView, imageView, textView2, textView3);
                            onCreateDialog.setContentView(constraintLayout);
                            // The back key and outside taps do not cancel the dialog, so closing
                            // is left to the buttons and the key listener set below.
                            onCreateDialog.setCancelable(false);
                            onCreateDialog.setCanceledOnTouchOutside(false);
                            onCreateDialog.setOnKeyListener(new BackKeyListener());
                            ErrorDialogBinding errorDialogBinding = this.binding;
                            if (errorDialogBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            BaseActivity<?, ?> baseActivity = this.baseActivity;
                            // Default labels, set before showErrorContent so that the codes that
                            // need other labels can overwrite them.
                            errorDialogBinding.acceptButton.setText(baseActivity.getLocalizedString(R.string.dialog_warning_button_positive));
                            ErrorDialogBinding errorDialogBinding2 = this.binding;
                            if (errorDialogBinding2 == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            errorDialogBinding2.retryButton.setText(baseActivity.getLocalizedString(R.string.dialog_retry));
                            // Must run after binding is assigned, because it writes into the bound
                            // views, and after the default labels above.
                            showErrorContent();
                            ErrorDialogBinding errorDialogBinding3 = this.binding;
                            if (errorDialogBinding3 == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            errorDialogBinding3.acceptButton.setOnClickListener(new SettingsClickListener(1, this));
                            // The retry button is shown only when a listener exists. Otherwise its
                            // visibility stays as defined in the layout.
                            Function0<Unit> callback = this.retryListener;
                            if (callback != null) {
                                ErrorDialogBinding errorDialogBinding4 = this.binding;
                                if (errorDialogBinding4 == null) {
                                    j_2.l("binding");
                                    throw null;
                                }
                                // 0 is View.VISIBLE.
                                errorDialogBinding4.retryButton.setVisibility(0);
                                ErrorDialogBinding errorDialogBinding5 = this.binding;
                                if (errorDialogBinding5 == null) {
                                    j_2.l("binding");
                                    throw null;
                                }
                                // The listener captured here is the one present at build time; a
                                // later change to retryListener does not reach this button.
                                errorDialogBinding5.retryButton.setOnClickListener(new DismissClickListener(this, callback));
                            }
                            return onCreateDialog;
                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent; i2 identifies which one.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        throw nullPointerException;
    }

    /**
     * Sets the dialog's title and message according to the error model's code.
     */
    public final void showErrorContent() {
        // errorModel must be set before this runs. A null code makes toLowerCase throw
        // NullPointerException.
        ErrorModel errorModel = this.errorModel;
        if (errorModel == null) {
            j_2.l("errorModel");
            throw null;
        }
        String str = errorModel.code;
        Locale locale = Locale.getDefault();
        j_2.e("getDefault()", locale);
        // All case labels are lowercase, so the code is lowered with the default locale first;
        // "NO_NETWORK" and "no_network" take the same branch.
        String lowerCase = str.toLowerCase(locale);
        j_2.e("this as java.lang.String).toLowerCase(locale)", lowerCase);
        // Switch on the string's hash, then equals. Each case still compares the text because
        // different strings can share a hash, and a code that matches a label's hash but not its
        // text falls out to the fallback. Numeric codes give small hashes: "2" is 50, "33" is
        // 51*31+51 = 1632, "70" is 55*31+48 = 1753.
        int hashCode = lowerCase.hashCode();
        BaseActivity<?, ?> baseActivity = this.baseActivity;
        // Every matched branch returns. Any unlisted code, or a hash match with different text,
        // breaks out to the generic title and default message after the switch.
        switch (hashCode) {
            case -1847945100:
                if (lowerCase.equals("password_validate_different")) {
                    ErrorDialogBinding errorDialogBinding = this.binding;
                    if (errorDialogBinding != null) {
                        errorDialogBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding2 = this.binding;
                        if (errorDialogBinding2 != null) {
                            errorDialogBinding2.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_different_message));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -1768175866:
                // no_permissions is the only code that also restyles the dialog. It sets the
                // advice image, black title and message, a white accept button with blue text, and
                // both buttons in uppercase at 16sp. It also relabels the retry button with the
                // configuration text, but that button is still shown only when retryListener was
                // set.
                if (lowerCase.equals("no_permissions")) {
                    ErrorDialogBinding errorDialogBinding3 = this.binding;
                    if (errorDialogBinding3 != null) {
                        errorDialogBinding3.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_info_permissions_title));
                        ErrorDialogBinding errorDialogBinding4 = this.binding;
                        if (errorDialogBinding4 != null) {
                            errorDialogBinding4.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_no_permissions_message));
                            ErrorDialogBinding errorDialogBinding5 = this.binding;
                            if (errorDialogBinding5 != null) {
                                Context context = requireContext();
                                // Reading the field makes sure the helper class is initialized
                                Object lock = ActivityLauncher.lock;
                                errorDialogBinding5.errorImage.setImageDrawable(ActivityLauncher.DrawableHelper.getDrawable(context, R.drawable.ic_advise));
                                ErrorDialogBinding errorDialogBinding6 = this.binding;
                                if (errorDialogBinding6 != null) {
                                    int a10 = ActivityLauncher.ColorHelper.getColor(requireContext(), R.color.black);
                                    errorDialogBinding6.errorTitle.setTextColor(a10);
                                    ErrorDialogBinding errorDialogBinding7 = this.binding;
                                    if (errorDialogBinding7 != null) {
                                        int a11 = ActivityLauncher.ColorHelper.getColor(requireContext(), R.color.black);
                                        errorDialogBinding7.errorMessage.setTextColor(a11);
                                        ErrorDialogBinding errorDialogBinding8 = this.binding;
                                        if (errorDialogBinding8 != null) {
                                            // Set from the resource id directly, unlike every
                                            // other text here, which goes through
                                            // getLocalizedString.
                                            errorDialogBinding8.retryButton.setText(R.string.dialog_info_permissions_config);
                                            ErrorDialogBinding errorDialogBinding9 = this.binding;
                                            if (errorDialogBinding9 != null) {
                                                errorDialogBinding9.acceptButton.setText(baseActivity.getLocalizedString(R.string.dialog_info_permissions_close));
                                                ErrorDialogBinding errorDialogBinding10 = this.binding;
                                                if (errorDialogBinding10 != null) {
                                                    errorDialogBinding10.acceptButton.setBackground(ActivityLauncher.DrawableHelper.getDrawable(requireContext(), R.drawable.background_button_white));
                                                    ErrorDialogBinding errorDialogBinding11 = this.binding;
                                                    if (errorDialogBinding11 != null) {
                                                        int a12 = ActivityLauncher.ColorHelper.getColor(requireContext(), R.color.caixaBlue);
                                                        errorDialogBinding11.acceptButton.setTextColor(a12);
                                                        ErrorDialogBinding errorDialogBinding12 = this.binding;
                                                        if (errorDialogBinding12 != null) {
                                                            errorDialogBinding12.acceptButton.setAllCaps(true);
                                                            ErrorDialogBinding errorDialogBinding13 = this.binding;
                                                            if (errorDialogBinding13 != null) {
                                                                errorDialogBinding13.retryButton.setAllCaps(true);
                                                                ErrorDialogBinding errorDialogBinding14 = this.binding;
                                                                if (errorDialogBinding14 != null) {
                                                                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16sp
                                                                    // follows the user's font size setting.
                                                                    errorDialogBinding14.acceptButton.setTextSize(2, 16.0f);
                                                                    ErrorDialogBinding errorDialogBinding15 = this.binding;
                                                                    if (errorDialogBinding15 != null) {
                                                                        errorDialogBinding15.retryButton.setTextSize(2, 16.0f);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when binding is null at one of the nested checks above.
                    j_2.l("binding");
                    throw null;
                }
                break;
            case -1583795900:
                if (lowerCase.equals("password_validate_same_passwords")) {
                    ErrorDialogBinding errorDialogBinding16 = this.binding;
                    if (errorDialogBinding16 != null) {
                        errorDialogBinding16.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding17 = this.binding;
                        if (errorDialogBinding17 != null) {
                            errorDialogBinding17.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_same_passwords_message));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -1336745152:
                // Shows the same title and message as the fallback after the switch.
                if (lowerCase.equals("generic_unsuccess_server")) {
                    ErrorDialogBinding errorDialogBinding18 = this.binding;
                    if (errorDialogBinding18 != null) {
                        errorDialogBinding18.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding19 = this.binding;
                        if (errorDialogBinding19 != null) {
                            errorDialogBinding19.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -1267077719:
                if (lowerCase.equals("no_app_to_open_file")) {
                    ErrorDialogBinding errorDialogBinding20 = this.binding;
                    if (errorDialogBinding20 != null) {
                        errorDialogBinding20.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding21 = this.binding;
                        if (errorDialogBinding21 != null) {
                            errorDialogBinding21.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_no_app_to_open_content));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -835880527:
                // Same token title and message as the numeric codes 2, 3, 5, 6 and 9.
                if (lowerCase.equals("invalid_token")) {
                    ErrorDialogBinding errorDialogBinding22 = this.binding;
                    if (errorDialogBinding22 != null) {
                        errorDialogBinding22.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding23 = this.binding;
                        if (errorDialogBinding23 != null) {
                            errorDialogBinding23.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -752568727:
                // Same text as the fallback after the switch.
                if (lowerCase.equals("error_frontend")) {
                    ErrorDialogBinding errorDialogBinding24 = this.binding;
                    if (errorDialogBinding24 != null) {
                        errorDialogBinding24.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding25 = this.binding;
                        if (errorDialogBinding25 != null) {
                            errorDialogBinding25.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -499565067:
                // incorrect_password, email_not_found, rest_invalid_param and wrong_password all
                // show the same login error subtitle.
                if (lowerCase.equals("incorrect_password")) {
                    ErrorDialogBinding errorDialogBinding28 = this.binding;
                    if (errorDialogBinding28 != null) {
                        errorDialogBinding28.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding29 = this.binding;
                        if (errorDialogBinding29 != null) {
                            errorDialogBinding29.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case -24547789:
                if (lowerCase.equals("email_not_found")) {
                    ErrorDialogBinding errorDialogBinding30 = this.binding;
                    if (errorDialogBinding30 != null) {
                        errorDialogBinding30.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding31 = this.binding;
                        if (errorDialogBinding31 != null) {
                            errorDialogBinding31.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            // A one-character code hashes to its char value: '2' is 50, so case 50 covers "2".
            // Codes 2, 3, 5, 6 and 9 all show the token title and message.
            case 50:
                if (lowerCase.equals("2")) {
                    ErrorDialogBinding errorDialogBinding48 = this.binding;
                    if (errorDialogBinding48 != null) {
                        errorDialogBinding48.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding49 = this.binding;
                        if (errorDialogBinding49 != null) {
                            errorDialogBinding49.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 51:
                if (lowerCase.equals("3")) {
                    ErrorDialogBinding errorDialogBinding50 = this.binding;
                    if (errorDialogBinding50 != null) {
                        errorDialogBinding50.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding51 = this.binding;
                        if (errorDialogBinding51 != null) {
                            errorDialogBinding51.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 53:
                if (lowerCase.equals("5")) {
                    ErrorDialogBinding errorDialogBinding52 = this.binding;
                    if (errorDialogBinding52 != null) {
                        errorDialogBinding52.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding53 = this.binding;
                        if (errorDialogBinding53 != null) {
                            errorDialogBinding53.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 54:
                if (lowerCase.equals("6")) {
                    ErrorDialogBinding errorDialogBinding54 = this.binding;
                    if (errorDialogBinding54 != null) {
                        errorDialogBinding54.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding55 = this.binding;
                        if (errorDialogBinding55 != null) {
                            errorDialogBinding55.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 57:
                if (lowerCase.equals("9")) {
                    ErrorDialogBinding errorDialogBinding32 = this.binding;
                    if (errorDialogBinding32 != null) {
                        errorDialogBinding32.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding errorDialogBinding33 = this.binding;
                        if (errorDialogBinding33 != null) {
                            errorDialogBinding33.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            // Two-character codes hash as first*31+second: "33" is 51*31+51 = 1632. Codes 33 to 38
            // (hashes 1632 to 1637) all show the territory message.
            case 1632:
                if (lowerCase.equals("33")) {
                    ErrorDialogBinding errorDialogBinding56 = this.binding;
                    if (errorDialogBinding56 != null) {
                        errorDialogBinding56.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding57 = this.binding;
                        if (errorDialogBinding57 != null) {
                            errorDialogBinding57.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1633:
                if (lowerCase.equals("34")) {
                    ErrorDialogBinding errorDialogBinding58 = this.binding;
                    if (errorDialogBinding58 != null) {
                        errorDialogBinding58.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding59 = this.binding;
                        if (errorDialogBinding59 != null) {
                            errorDialogBinding59.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1634:
                if (lowerCase.equals("35")) {
                    ErrorDialogBinding errorDialogBinding60 = this.binding;
                    if (errorDialogBinding60 != null) {
                        errorDialogBinding60.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding61 = this.binding;
                        if (errorDialogBinding61 != null) {
                            errorDialogBinding61.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1635:
                if (lowerCase.equals("36")) {
                    ErrorDialogBinding errorDialogBinding62 = this.binding;
                    if (errorDialogBinding62 != null) {
                        errorDialogBinding62.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding63 = this.binding;
                        if (errorDialogBinding63 != null) {
                            errorDialogBinding63.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1636:
                if (lowerCase.equals("37")) {
                    ErrorDialogBinding errorDialogBinding64 = this.binding;
                    if (errorDialogBinding64 != null) {
                        errorDialogBinding64.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding65 = this.binding;
                        if (errorDialogBinding65 != null) {
                            errorDialogBinding65.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1637:
                if (lowerCase.equals("38")) {
                    ErrorDialogBinding errorDialogBinding66 = this.binding;
                    if (errorDialogBinding66 != null) {
                        errorDialogBinding66.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding67 = this.binding;
                        if (errorDialogBinding67 != null) {
                            errorDialogBinding67.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            // "51" is 53*31+49 = 1692. Codes 51, 52 and 53 each have their own message.
            case 1692:
                if (lowerCase.equals("51")) {
                    ErrorDialogBinding errorDialogBinding68 = this.binding;
                    if (errorDialogBinding68 != null) {
                        errorDialogBinding68.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding69 = this.binding;
                        if (errorDialogBinding69 != null) {
                            errorDialogBinding69.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_set_language));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1693:
                if (lowerCase.equals("52")) {
                    ErrorDialogBinding errorDialogBinding70 = this.binding;
                    if (errorDialogBinding70 != null) {
                        errorDialogBinding70.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding71 = this.binding;
                        if (errorDialogBinding71 != null) {
                            errorDialogBinding71.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_profile_picture));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1694:
                if (lowerCase.equals("53")) {
                    ErrorDialogBinding errorDialogBinding72 = this.binding;
                    if (errorDialogBinding72 != null) {
                        errorDialogBinding72.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding73 = this.binding;
                        if (errorDialogBinding73 != null) {
                            errorDialogBinding73.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_profile_data));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            // "56" is 53*31+54 = 1697.
            case 1697:
                if (lowerCase.equals("56")) {
                    ErrorDialogBinding errorDialogBinding34 = this.binding;
                    if (errorDialogBinding34 != null) {
                        errorDialogBinding34.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding35 = this.binding;
                        if (errorDialogBinding35 != null) {
                            errorDialogBinding35.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_password));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            // "70" is 55*31+48 = 1753. It shares the invalid login message with
            // error-credenciales-incorrectos-code.
            case 1753:
                if (lowerCase.equals("70")) {
                    ErrorDialogBinding errorDialogBinding36 = this.binding;
                    if (errorDialogBinding36 != null) {
                        errorDialogBinding36.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding37 = this.binding;
                        if (errorDialogBinding37 != null) {
                            errorDialogBinding37.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_invalid_login));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 120242970:
                if (lowerCase.equals("rest_invalid_param")) {
                    ErrorDialogBinding errorDialogBinding38 = this.binding;
                    if (errorDialogBinding38 != null) {
                        errorDialogBinding38.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding39 = this.binding;
                        if (errorDialogBinding39 != null) {
                            errorDialogBinding39.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 473469165:
                if (lowerCase.equals("wrong_password")) {
                    ErrorDialogBinding errorDialogBinding40 = this.binding;
                    if (errorDialogBinding40 != null) {
                        errorDialogBinding40.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding41 = this.binding;
                        if (errorDialogBinding41 != null) {
                            errorDialogBinding41.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1001110960:
                if (lowerCase.equals("no_network")) {
                    ErrorDialogBinding errorDialogBinding42 = this.binding;
                    if (errorDialogBinding42 != null) {
                        errorDialogBinding42.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding43 = this.binding;
                        if (errorDialogBinding43 != null) {
                            errorDialogBinding43.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_no_connection));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1627283408:
                if (lowerCase.equals("password_validate_empty_fields")) {
                    ErrorDialogBinding errorDialogBinding44 = this.binding;
                    if (errorDialogBinding44 != null) {
                        errorDialogBinding44.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding45 = this.binding;
                        if (errorDialogBinding45 != null) {
                            errorDialogBinding45.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_empty_fields_message));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
            case 1760891939:
                if (lowerCase.equals("error-credenciales-incorrectos-code")) {
                    ErrorDialogBinding errorDialogBinding26 = this.binding;
                    if (errorDialogBinding26 != null) {
                        errorDialogBinding26.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding errorDialogBinding27 = this.binding;
                        if (errorDialogBinding27 != null) {
                            errorDialogBinding27.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_invalid_login));
                            return;
                        } else {
                            j_2.l("binding");
                            throw null;
                        }
                    } else {
                        j_2.l("binding");
                        throw null;
                    }
                }
                break;
        }
        // Fallback for unlisted codes. It sets only the title and message, so image, colors and
        // button labels stay as they were. Styling applied by the no_permissions branch remains if
        // this method runs again on the same binding.
        ErrorDialogBinding errorDialogBinding46 = this.binding;
        if (errorDialogBinding46 != null) {
            errorDialogBinding46.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
            ErrorDialogBinding errorDialogBinding47 = this.binding;
            if (errorDialogBinding47 != null) {
                errorDialogBinding47.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                return;
            } else {
                j_2.l("binding");
                throw null;
            }
        } else {
            j_2.l("binding");
            throw null;
        }
    }

    public interface ErrorListener {
        void onAction();
    }
}
