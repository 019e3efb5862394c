/*
 * Enables the terms dialog's Accept button once the end of the scrolled content is visible,
 * reading the fragment's binding on every call.
 */
package app.dialog;

import android.view.ViewTreeObserver;

import es.telsania.voluntariado.android.databinding.TermsBinding;

public final class TermsScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final TermsDialogFragment fragment;

    public TermsScrollListener(TermsDialogFragment termsDialogFragment) {
        this.fragment = termsDialogFragment;
    }

    @Override
    public final void onScrollChanged() {
        TermsDialogFragment termsDialogFragment = this.fragment;
        TermsBinding contentBinding = termsDialogFragment.binding;
        // A NestedScrollView holds a single child, whose bottom edge marks the end of the content.
        int bottom = contentBinding.scroll.getChildAt(0).getBottom();
        TermsBinding sizeBinding = termsDialogFragment.binding;
        int height = sizeBinding.scroll.getHeight();
        TermsBinding positionBinding = termsDialogFragment.binding;
        // enable accepting once the terms were scrolled to the end
        if (bottom <= positionBinding.scroll.getScrollY() + height) {
            TermsBinding buttonBinding = termsDialogFragment.binding;
            buttonBinding.btAccept.setEnabled(true);
        }
    }
}
