/*
 * Handles the answer to a zip code validation request. A true response launches
 * ZipCodeLookupContinuation on the IO dispatcher within the view model's scope, and false hides
 * loading and posts an invalid zip message. Both error paths mark the code invalid, hide loading
 * and post the error model to errorState, with a retry action that holds the same zip code.
 */
package app.profile;

import errors.ErrorModel;
import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class ZipCodeValidationCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final String zipCode;
    public final ContactInformationViewModel viewModel;

    public ZipCodeValidationCallback(ContactInformationViewModel viewModel, String zipCode) {
        this.viewModel = viewModel;
        this.zipCode = zipCode;
    }

    @Override
    public void onResponseCallbackFailure(ErrorModel errorModel) {
        Intrinsics.checkNotNullParameter(errorModel, "errorModel");
        this.viewModel.zipCodeValid = false;
        this.viewModel.hideLoading();
        // The retry action captures this zip code, so tapping retry repeats the request for the
        // code that failed.
        errorModel.retryAction = new FailureRetryAction(this.viewModel, this.zipCode);
        this.viewModel.errorState.postValue(errorModel);
    }

    @Override
    public void onResponseCallbackSuccess(Object response) {
        // Unboxing throws NullPointerException on a null response; zipCodeValid ends up true only for
        // a valid code.
        boolean valid = (Boolean) response;
        this.viewModel.zipCodeValid = valid;
        if (valid) {
            // Loading is not hidden on this path; the launched coroutine runs on the IO dispatcher
            // and is bound to the view model's scope.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ZipCodeLookupContinuation(this.viewModel, this.zipCode));
        } else {
            this.viewModel.hideLoading();
            // postValue can be called from any thread, and the message resource reaches observers
            // on the main thread.
            this.viewModel.messageLiveData.postValue(R.string.profile_contact_info_invalid_zip_error);
        }

    }

    @Override
    public void onResponseCallbackUnsuccess(ErrorModel errorModel) {
        Intrinsics.checkNotNullParameter(errorModel, "errorModel");
        this.viewModel.zipCodeValid = false;
        this.viewModel.hideLoading();
        errorModel.retryAction = new UnsuccessRetryAction(this.viewModel, this.zipCode);
        this.viewModel.errorState.postValue(errorModel);
    }
}
