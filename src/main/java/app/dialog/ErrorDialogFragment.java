/*
 * Shows a modal error dialog whose title and message are picked from an error code, with an
 * optional retry button. The caller builds it with a BaseActivity, assigns errorModel and, if
 * wanted, retryListener, and only then lets the fragment manager create the dialog. onCreateDialog
 * inflates the layout, checks that all five child views exist, builds the binding, sets default
 * button labels, calls showErrorContent and then wires the click handlers. showErrorContent
 * lowercases the code, switches on its hash, confirms the match with equals, and writes localized
 * strings from baseActivity into the title and message. Any code it does not recognise falls
 * through to a generic title and default message.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import es.telsania.voluntariado.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.SettingsClickListener;
import app.ui.base.BaseActivity;
import errors.ErrorModel;
import views.ViewFinder;
import es.telsania.voluntariado.android.databinding.ErrorDialogBinding;

import java.util.Locale;

/**
 * Settings reach the fragment through public fields that the caller fills between construction and
 * show. onCreateDialog reads those fields only once, so a change made after the dialog is built
 * does not reach the views.
 */
public final class ErrorDialogFragment extends DialogFragment {
    public static final int DEFAULT_ERROR_CODE = 0;
    /**
     * Every label in both methods is resolved through this activity's getLocalizedString without a
     * null check. A usable dialog therefore needs the one-argument constructor.
     */
    public final BaseActivity<?, ?> baseActivity;
    /**
     * Assigned only by onCreateDialog, and only after all five views are found. Any read before
     * that, including a call to showErrorContent ahead of dialog creation, ends in
     * UninitializedPropertyAccessException naming "binding".
     */
    public ErrorDialogBinding binding;
    public Function0<Unit> closeListener;
    /**
     * Must be assigned before the dialog is created. onCreateDialog calls showErrorContent, which
     * throws UninitializedPropertyAccessException naming "errorModel" when this field is still
     * null. It also calls toLowerCase on code, so code must not be null either.
     */
    public ErrorModel errorModel;
    public ErrorListener listener;
    /**
     * Read once in onCreateDialog. If it is non-null, the retry button is made visible and given a
     * click handler that carries this callback. If it is still null at that moment, neither step
     * happens, and setting it later has no effect on a dialog that is already built.
     */
    public Function0<Unit> retryListener;

    /**
     * checkNotNullParameter throws as soon as a null activity is passed. Every instance built
     * through this constructor therefore has a non-null baseActivity for the later label lookups.
     */
    public ErrorDialogFragment(BaseActivity<?, ?> baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.baseActivity = baseActivity;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public ErrorDialogFragment() {
        this.baseActivity = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog produced by the superclass is reused. This method only replaces its content
        // view, its cancel flags and its key listener, then hands the same object back.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root and attachToRoot false returns the layout's own root view,
        // not attached to anything. The view becomes the dialog's content only at the
        // setContentView call further down.
        View view = inflater.inflate(R.layout.fragment_dialog_error, null, false);
        // missingId always holds the id currently being looked up, so the exception at the end names the
        // first missing view. For example, if btAccept and btRetry are found but ivError is not,
        // the message carries the resource name of ivError.
        int missingId = R.id.btAccept;
        // Each lookup is nested inside the success of the one before it. The search stops at the
        // first view that is missing, in this order: btAccept, btRetry, ivError, tvErrorTitle,
        // tvMesagge. Because missingId is advanced just before each lookup, it always names the
        // view that failed.
        AppCompatButton btAccept = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btAccept);
        if (btAccept != null) {
            missingId = R.id.btRetry;
            // The retry view is cast only to TextView. Any TextView subclass in the layout, a
            // button included, satisfies this cast.
            TextView btRetry = (TextView) ViewFinder.findChildViewById(view, R.id.btRetry);
            if (btRetry != null) {
                missingId = R.id.ivError;
                ImageView ivError = (ImageView) ViewFinder.findChildViewById(view, R.id.ivError);
                if (ivError != null) {
                    missingId = R.id.tvErrorTitle;
                    TextView tvErrorTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tvErrorTitle);
                    if (tvErrorTitle != null) {
                        missingId = R.id.tvMesagge;
                        TextView tvMessage = (TextView) ViewFinder.findChildViewById(view, R.id.tvMesagge);
                        if (tvMessage != null) {
                            // Assumes the root of fragment_dialog_error is a ConstraintLayout. A
                            // different root type would throw ClassCastException here, before the
                            // binding is assigned.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            // From this point every read of binding within this class can succeed,
                            // because it is assigned only after all five lookups returned non-null
                            // views.
                            this.binding = new ErrorDialogBinding(constraintLayout, btAccept, btRetry, ivError, tvErrorTitle, tvMessage);
                            dialog.setContentView(constraintLayout);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            // Key events on the dialog are routed to BackKeyListener. Together
                            // with the two cancel flags just set, this decides how the back key
                            // and outside touches act on the dialog.
                            dialog.setOnKeyListener(new BackKeyListener());
                            ErrorDialogBinding acceptLabelBinding = this.binding;
                            // binding was assigned a few lines above, so this guard cannot fire
                            // here. It is the same null check placed before every read of binding
                            // in this class.
                            if (acceptLabelBinding == null) {
                                // throwUninitializedPropertyAccessException always throws. The
                                // throw null after it never runs; it only lets this branch end
                                // without falling through.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            BaseActivity<?, ?> baseActivity = this.baseActivity;
                            // A default label only. showErrorContent runs afterwards and may
                            // overwrite it; the no_permissions code, for example, replaces it with
                            // its own close label.
                            acceptLabelBinding.acceptButton.setText(baseActivity.getLocalizedString(R.string.dialog_warning_button_positive));
                            ErrorDialogBinding retryLabelBinding = this.binding;
                            if (retryLabelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The retry label is set even when no retryListener is present. The
                            // button may then stay in whatever visibility the layout gives it,
                            // since only the retryListener path below touches visibility.
                            retryLabelBinding.retryButton.setText(baseActivity.getLocalizedString(R.string.dialog_retry));
                            // Must come after the default labels are set and before the click
                            // wiring. Otherwise the per-code labels and styling it applies would
                            // be overwritten by the defaults above.
                            showErrorContent();
                            ErrorDialogBinding acceptClickBinding = this.binding;
                            if (acceptClickBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Accept clicks are handled by a SettingsClickListener constructed
                            // with 1 and this fragment. It is installed for every error code.
                            acceptClickBinding.acceptButton.setOnClickListener(new SettingsClickListener(1, this));
                            // The callback is captured into a local once. The visibility change
                            // and the click handler both use this single value.
                            Function0<Unit> callback = this.retryListener;
                            if (callback != null) {
                                ErrorDialogBinding retryVisibilityBinding = this.binding;
                                if (retryVisibilityBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // This is the only place where the retry button's visibility is
                                // changed. When retryListener is null, the button keeps its
                                // visibility from the layout.
                                retryVisibilityBinding.retryButton.setVisibility(View.VISIBLE);
                                ErrorDialogBinding retryClickBinding = this.binding;
                                if (retryClickBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The click handler gets both this fragment and the captured
                                // callback, so it acts on the callback taken at creation time, not
                                // on a later value of retryListener.
                                retryClickBinding.retryButton.setOnClickListener(new DismissClickListener(this, callback));
                            }
                            // Returned only after the binding, the labels, the error content and
                            // the click handlers are all in place.
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent; missingId identifies which one.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw nullPointerException;
    }

    /**
     * Sets the dialog's title and message according to the error model's code.
     */
    public final void showErrorContent() {
        // Read into a local before use. A missing model stops the method before any view is
        // touched.
        ErrorModel errorModel = this.errorModel;
        if (errorModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorModel");
            throw null;
        }
        // Used without a null check, so a null code makes toLowerCase below throw
        // NullPointerException.
        String code = errorModel.code;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Lowercasing with the default locale makes the match case-insensitive. Both "NO_NETWORK"
        // and "No_Network" become "no_network" and reach the same branch.
        String lowerCase = code.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // The switch is keyed on String.hashCode of the lowercased code, and each case then checks
        // the text with equals. For example, "no_network" has the hash 1001110960, and the equals
        // check confirms the text before that branch runs.
        int hashCode = lowerCase.hashCode();
        // Every branch below, and the fallback at the end, reads its title and message strings
        // through this activity.
        BaseActivity<?, ?> baseActivity = this.baseActivity;
        // Every matching case returns from inside its if block. break is reached only when the
        // hash matches but the text does not, and that case ends at the generic fallback after the
        // switch, the same as an unlisted code.
        switch (hashCode) {
            // password_validate_different shows the generic error title with its own message. Only
            // the title and message change here; the image and button styling stay as they were.
            case -1847945100:
                if (lowerCase.equals("password_validate_different")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_different_message));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            // no_permissions is the only branch that changes more than the title and message. It
            // also replaces the image, turns the title and message text black, relabels both
            // buttons, restyles the accept button, and sets caps and text size on both buttons.
            // None of the other branches undo this styling.
            case -1768175866:
                if (lowerCase.equals("no_permissions")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_info_permissions_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_no_permissions_message));
                            ErrorDialogBinding imageBinding = this.binding;
                            if (imageBinding != null) {
                                // requireContext throws IllegalStateException when the fragment is
                                // not attached. This branch therefore depends on running while the
                                // dialog is being created, as it does from onCreateDialog.
                                Context context = requireContext();
                                imageBinding.errorImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_advise));
                                ErrorDialogBinding titleColorBinding = this.binding;
                                if (titleColorBinding != null) {
                                    int titleColor = ContextCompat.getColor(requireContext(), R.color.black);
                                    titleColorBinding.errorTitle.setTextColor(titleColor);
                                    ErrorDialogBinding messageColorBinding = this.binding;
                                    if (messageColorBinding != null) {
                                        int messageColor = ContextCompat.getColor(requireContext(), R.color.black);
                                        messageColorBinding.errorMessage.setTextColor(messageColor);
                                        ErrorDialogBinding retryTextBinding = this.binding;
                                        if (retryTextBinding != null) {
                                            // This label is set by resource id through the
                                            // button's own resources. Every other label in this
                                            // method goes through baseActivity.getLocalizedString
                                            // instead.
                                            retryTextBinding.retryButton.setText(R.string.dialog_info_permissions_config);
                                            ErrorDialogBinding acceptTextBinding = this.binding;
                                            if (acceptTextBinding != null) {
                                                // Overwrites the default accept label that
                                                // onCreateDialog set just before it called this
                                                // method.
                                                acceptTextBinding.acceptButton.setText(baseActivity.getLocalizedString(R.string.dialog_info_permissions_close));
                                                ErrorDialogBinding acceptBackgroundBinding = this.binding;
                                                if (acceptBackgroundBinding != null) {
                                                    // The new background and text color apply to the
                                                    // accept button only. The retry button keeps its
                                                    // layout look apart from caps and size.
                                                    acceptBackgroundBinding.acceptButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_button_white));
                                                    ErrorDialogBinding acceptColorBinding = this.binding;
                                                    if (acceptColorBinding != null) {
                                                        int acceptColor = ContextCompat.getColor(requireContext(), R.color.caixaBlue);
                                                        acceptColorBinding.acceptButton.setTextColor(acceptColor);
                                                        ErrorDialogBinding acceptCapsBinding = this.binding;
                                                        if (acceptCapsBinding != null) {
                                                            // Both buttons are switched to all caps, so their
                                                            // labels show in upper case whatever the casing of
                                                            // the string resource.
                                                            acceptCapsBinding.acceptButton.setAllCaps(true);
                                                            ErrorDialogBinding retryCapsBinding = this.binding;
                                                            if (retryCapsBinding != null) {
                                                                retryCapsBinding.retryButton.setAllCaps(true);
                                                                ErrorDialogBinding acceptSizeBinding = this.binding;
                                                                if (acceptSizeBinding != null) {
                                                                    // 16sp follows the user's font size setting.
                                                                    acceptSizeBinding.acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                                                                    ErrorDialogBinding retrySizeBinding = this.binding;
                                                                    if (retrySizeBinding != null) {
                                                                        // The same 16sp size as the accept button. After
                                                                        // this line the branch returns, skipping the generic
                                                                        // fallback.
                                                                        retrySizeBinding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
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
                    // Reached only if one of the binding reads in the no_permissions chain above
                    // finds null. It throws before any fallback text is written.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached when the hash matched but the text was not "no_permissions"; control
                // goes on to the generic fallback.
                break;
            case -1583795900:
                // password_validate_same_passwords has its own message under the generic error
                // title.
                if (lowerCase.equals("password_validate_same_passwords")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_same_passwords_message));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -1336745152:
                // generic_unsuccess_server produces the same title and message as the fallback
                // after the switch. error_frontend below also shares this result.
                if (lowerCase.equals("generic_unsuccess_server")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -1267077719:
                // no_app_to_open_file keeps the generic title and shows a message from
                // error_no_app_to_open_content.
                if (lowerCase.equals("no_app_to_open_file")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_no_app_to_open_content));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -835880527:
                // invalid_token uses the token title and message. The numeric codes "2", "3", "5",
                // "6" and "9" below show exactly the same pair.
                if (lowerCase.equals("invalid_token")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -752568727:
                // error_frontend ends in the same title and message as the fallback, and as
                // generic_unsuccess_server.
                if (lowerCase.equals("error_frontend")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -499565067:
                // incorrect_password shows the login error subtitle. email_not_found,
                // rest_invalid_param and wrong_password show that same message under the same
                // generic title.
                if (lowerCase.equals("incorrect_password")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case -24547789:
                // email_not_found shares its text with incorrect_password, so the dialog alone
                // does not show which of the two codes was sent.
                if (lowerCase.equals("email_not_found")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            // The hash of a one-character string is that character's value, so "2" hashes to 50.
            // The cases 51, 53, 54 and 57 below work the same way for "3", "5", "6" and "9".
            case 50:
                if (lowerCase.equals("2")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 51:
                // "3" hashes to 51 and gets the same token title and message as invalid_token and
                // "2".
                if (lowerCase.equals("3")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 53:
                // "5" hashes to 53; the text is again the token title and message.
                if (lowerCase.equals("5")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 54:
                // "6" hashes to 54 and shares the token texts with the other single-digit codes
                // listed here.
                if (lowerCase.equals("6")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 57:
                // "9" hashes to 57 and is the last single-digit code mapped to the token texts.
                if (lowerCase.equals("9")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.error_token_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_token));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1632:
                // For a two-character string the hash is 31 times the first character plus the
                // second. For "33" that is 31*51+51 = 1632, and each step in the last digit up to
                // "38" adds one, giving 1633 to 1637.
                if (lowerCase.equals("33")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1633:
                // "34" (1633) shows the same territory message as "33".
                if (lowerCase.equals("34")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1634:
                // "35" (1634) shows the territory message under the generic title.
                if (lowerCase.equals("35")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1635:
                // "36" (1635) maps to the same territory pair as the other codes from "33" to
                // "38".
                if (lowerCase.equals("36")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1636:
                // "37" (1636) maps to the same territory pair.
                if (lowerCase.equals("37")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1637:
                // "38" (1637) is the last of the six codes sharing the territory message.
                if (lowerCase.equals("38")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_territory));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1692:
                // "51" hashes to 31*53+49 = 1692. "52", "53" and "56" follow as 1693, 1694 and
                // 1697, and each of the four has its own message.
                if (lowerCase.equals("51")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_set_language));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1693:
                // "52" (1693) shows the profile picture change message.
                if (lowerCase.equals("52")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_profile_picture));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1694:
                // "53" (1694) shows the profile data change message.
                if (lowerCase.equals("53")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_profile_data));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1697:
                // "56" (1697) shows the password change message.
                if (lowerCase.equals("56")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_change_password));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1753:
                // "70" hashes to 31*55+48 = 1753. It shares the invalid login message with
                // error-credenciales-incorrectos-code.
                if (lowerCase.equals("70")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_invalid_login));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 120242970:
                // rest_invalid_param is one of the four codes that show the login error subtitle.
                if (lowerCase.equals("rest_invalid_param")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 473469165:
                // wrong_password shows the same login error subtitle as incorrect_password.
                if (lowerCase.equals("wrong_password")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_warning_login_error_subtitle));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1001110960:
                // no_network keeps the generic title and shows the no-connection message.
                if (lowerCase.equals("no_network")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_no_connection));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1627283408:
                // password_validate_empty_fields has its own message under the generic error
                // title.
                if (lowerCase.equals("password_validate_empty_fields")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_password_validate_empty_fields_message));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 1760891939:
                // The case label matches only the lowercased form, so the incoming code may use
                // any letter case. The hyphens must be present exactly as written here.
                if (lowerCase.equals("error-credenciales-incorrectos-code")) {
                    ErrorDialogBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
                        ErrorDialogBinding messageBinding = this.binding;
                        if (messageBinding != null) {
                            messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.error_invalid_login));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
        }
        // The fallback runs for every code not listed above, and for a code whose hash matches a
        // case but whose text does not. It writes the generic title and the default message, and
        // it changes no image, colors or button styling.
        ErrorDialogBinding titleBinding = this.binding;
        if (titleBinding != null) {
            titleBinding.errorTitle.setText(baseActivity.getLocalizedString(R.string.dialog_error_title));
            ErrorDialogBinding messageBinding = this.binding;
            if (messageBinding != null) {
                messageBinding.errorMessage.setText(baseActivity.getLocalizedString(R.string.dialog_error_default_message));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * A single no-argument callback type. The public listener field holds an instance of it for
     * the caller to set.
     */
    public interface ErrorListener {
        void onAction();
    }
}
