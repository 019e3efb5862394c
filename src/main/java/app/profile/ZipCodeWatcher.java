/*
 * Watches the postal code field. Once the text is exactly five characters long, it clears any
 * posted message and any field error, then asks the fragment's view model to load spinner data for
 * that code. Text of any other length leaves everything as it is, and only the text after each
 * change is examined.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.base.BaseFragment;
import es.telsania.voluntariado.android.databinding.FragmentContactInformationBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ZipCodeWatcher implements TextWatcher {
    public final ContactInformationFragment fragment;

    public ZipCodeWatcher(ContactInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable != null ? editable.toString() : null;
        // A complete zip code has five characters: clear the error and look it up.
        if ((text == null || text.length() != 5 ? 0 : 1) != 0) {
            BaseFragment fragment = this.fragment;
            MutableLiveData<Integer> messages = ((ContactInformationViewModel) fragment.getViewModel()).messageLiveData;
            // Posting null replaces any earlier message, such as the invalid zip error that
            // ZipCodeValidationCallback posts, with no message.
            messages.postValue(null);

            FragmentContactInformationBinding binding = (FragmentContactInformationBinding) fragment.getBinding();
            TextInputLayout layout = null;
            TextInputLayout errorLayout;
            if (binding != null) {
                errorLayout = binding.tilPostalCode;
            } else {
                errorLayout = null;
            }

            if (errorLayout != null) {
                // When the binding is missing, this step is skipped; the error text is removed
                // before the error area is disabled below.
                errorLayout.setError(null);
            }

            FragmentContactInformationBinding currentBinding = (FragmentContactInformationBinding) fragment.getBinding();
            if (currentBinding != null) {
                layout = currentBinding.tilPostalCode;
            }

            if (layout != null) {
                layout.setErrorEnabled(false);
            }

            ContactInformationViewModel viewModel = (ContactInformationViewModel) fragment.getViewModel();
            androidx.viewbinding.ViewBinding textBinding = fragment.getBinding();
            // Unlike the steps above, a missing binding here throws instead of being skipped.
            Intrinsics.checkNotNull(textBinding);
            // The code is read again from etPostalCode rather than taken from editable.
            viewModel.loadSpinnerDataFromZipCode(String.valueOf(((FragmentContactInformationBinding) textBinding).etPostalCode.getText()));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
