/*
 * Builds the terms-and-conditions dialog. onCreateDialog inflates the layout, checks nine child
 * views in order, keeps four of them plus the root in a TermsBinding, and sizes the window to the
 * full screen. The stored HTML has its escaped line breaks turned into <br/> and is rendered into
 * tvTerms. Accept and Close get click listeners holding this fragment, and two TermsScrollListener
 * instances watch the scroll view. The outcome reaches the caller through listener, which nothing
 * in this class assigns.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.listeners.MainClickListener;
import app.listeners.SettingsClickListener;
import es.telsania.voluntariado.android.databinding.TermsBinding;
import es.telsania.voluntariado.android.R;
import matching.StringReplacer;
import matching.StringUtils;
import kotlin.jvm.internal.Reflection;
import views.ViewFinder;

/**
 * Full-size dialog that cannot be cancelled and shows HTML terms, with Accept and close actions.
 * Accept is enabled by TermsScrollListener once the end of the terms is in view.
 */
public final class TermsDialogFragment extends DialogFragment {
    /**
     * Holds the accept and decline callbacks; it is assigned from outside, and the click listeners
     * reach it through the fragment they receive.
     */
    public TermsDialogListener listener;
    /**
     * Built in onCreateDialog and read by TermsScrollListener; the scroll listeners are added only
     * after it is assigned, so they never see it null.
     */
    public TermsBinding binding;
    /**
     * Rewritten in place by onCreateDialog: escaped breaks become <br/> and null becomes an empty
     * string.
     */
    public String htmlContent;

    static {
        Reflection.getOrCreateKotlinClass(TermsDialogFragment.class).getSimpleName();
    }

    /**
     * htmlContent may be null; the dialog then shows no terms text.
     */
    public TermsDialogFragment(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * Only for the fragment manager, which creates the dialog again on a restore; BaseActivity
     * closes such a copy at once.
     */
    public TermsDialogFragment() {
        this(null);
    }

    public interface TermsDialogListener {
        void onAccept();

        void onDecline();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_terms_conditions_dialog, (ViewGroup) null, false);
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // for example, with btAccept and clButtons found but clText missing, it names clText.
        int missingId = R.id.btAccept;
        Button btAccept = (Button) ViewFinder.findChildView(view, R.id.btAccept);
        if (btAccept != null) {
            missingId = R.id.clButtons;
            ConstraintLayout clButtons = (ConstraintLayout) ViewFinder.findChildView(view, R.id.clButtons);
            if (clButtons != null) {
                missingId = R.id.clText;
                ConstraintLayout clText = (ConstraintLayout) ViewFinder.findChildView(view, R.id.clText);
                if (clText != null) {
                    missingId = R.id.ivTermsAndConditions;
                    ImageView ivTermsAndConditions = (ImageView) ViewFinder.findChildView(view, R.id.ivTermsAndConditions);
                    if (ivTermsAndConditions != null) {
                        missingId = R.id.scroll;
                        NestedScrollView scroll = (NestedScrollView) ViewFinder.findChildView(view, R.id.scroll);
                        if (scroll != null) {
                            missingId = R.id.tvClose;
                            TextView tvClose = (TextView) ViewFinder.findChildView(view, R.id.tvClose);
                            if (tvClose != null) {
                                missingId = R.id.tvPurpose;
                                TextView tvPurpose = (TextView) ViewFinder.findChildView(view, R.id.tvPurpose);
                                if (tvPurpose != null) {
                                    missingId = R.id.tvSubtitle;
                                    TextView tvSubtitle = (TextView) ViewFinder.findChildView(view, R.id.tvSubtitle);
                                    if (tvSubtitle != null) {
                                        missingId = R.id.tvTerms;
                                        TextView tvTerms = (TextView) ViewFinder.findChildView(view, R.id.tvTerms);
                                        if (tvTerms != null) {
                                            missingId = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewFinder.findChildView(view, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                // clButtons, clText, ivTermsAndConditions,
                                                // tvPurpose, tvSubtitle and tvTitle are only checked
                                                // for presence; the binding keeps the accept button,
                                                // scroll view, close text and terms text.
                                                this.binding = new TermsBinding((ConstraintLayout) view, btAccept, scroll, tvClose, tvTerms);
                                                dialog.setContentView((View) constraintLayout);
                                                // The current window attributes are copied first so
                                                // that only the size changes. With MATCH_PARENT
                                                // the dialog fills the screen. setAttributes is
                                                // needed because edits to a copy do not apply on
                                                // their own.
                                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                                Window window = dialog.getWindow();
                                                layoutParams.copyFrom(window.getAttributes());
                                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                Window window2 = dialog.getWindow();
                                                window2.setAttributes(layoutParams);
                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);
                                                // With cancelling off, neither the back key nor an
                                                // outside touch closes the dialog, and key events
                                                // still pass through this listener first.
                                                dialog.setOnKeyListener(new ConfirmKeyListener(2));
                                                String content = this.htmlContent;
                                                // turn escaped line breaks into HTML line breaks
                                                if (content != null && StringUtils.contains(content, "\\r\\n")) {
                                                    String original = this.htmlContent;
                                                    // The pattern is the four characters backslash, r,
                                                    // backslash, n, not a real line break; text written
                                                    // as a\r\nb with those escapes becomes a<br/>b.
                                                    // Because the field itself is rewritten, building
                                                    // the dialog again finds no such sequence left to
                                                    // replace.
                                                    this.htmlContent = StringReplacer.replace(original, "\\r\\n", "<br/>");
                                                }
                                                // No content leaves the terms text empty.
                                                if (this.htmlContent == null) {
                                                    this.htmlContent = "";
                                                }
                                                TermsBinding termsBinding = this.binding;
                                                // Branches at API level 24: Html.fromHtml with
                                                // FROM_HTML_MODE_LEGACY is used from 24 up and the
                                                // one-argument Html.fromHtml below it.
                                                termsBinding.tvTerms.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(this.htmlContent, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(this.htmlContent));
                                                TermsBinding acceptBinding = this.binding;
                                                // Both click listeners receive this fragment, so
                                                // when tapped they can reach listener and the
                                                // dialog.
                                                acceptBinding.btAccept.setOnClickListener(new MainClickListener(4, this));
                                                TermsBinding closeBinding = this.binding;
                                                closeBinding.tvClose.setOnClickListener(new SettingsClickListener(2, this));
                                                TermsBinding scrollBinding = this.binding;
                                                // The listener reacts to scroll changes, and once
                                                // the terms are laid out, so terms that fit without
                                                // scrolling enable Accept too.
                                                scrollBinding.scroll.getViewTreeObserver().addOnScrollChangedListener(new TermsScrollListener(this));
                                                // This layout listener stays registered and runs on
                                                // every layout pass; repeated calls only set enabled
                                                // to true again.
                                                scrollBinding.scroll.getViewTreeObserver().addOnGlobalLayoutListener(new TermsScrollListener(this)::onScrollChanged);
                                                return dialog;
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
        // Reached only when one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
