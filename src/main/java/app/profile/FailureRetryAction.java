/*
 * Zero-argument callback that ZipCodeValidationCallback attaches to the error model on its failure
 * path, and which holds on to the zip code that was being checked.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Repeats the zip code lookup when the user taps "try again".
public final class FailureRetryAction extends Lambda implements Function0 {
    public final String zipCode;
    public final ContactInformationViewModel viewModel;

    public FailureRetryAction(ContactInformationViewModel viewModel, String zipCode) {
        super(0);
        this.viewModel = viewModel;
        this.zipCode = zipCode;
    }

    @Override
    public Object invoke() {
        // Uses the zip code captured when the error happened, not the field's current text, so
        // later edits do not change what is retried.
        this.viewModel.loadSpinnerDataFromZipCode(this.zipCode);
        return Unit.INSTANCE;
    }
}
