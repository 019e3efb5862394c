/*
 * Receives a MunicipesListModel response and stores it on the view model's default state. The
 * failure and unsuccess paths both end by throwing the exception that Errors.exception builds from
 * the error model.
 */
package app.profile;

import app.security.ServiceException;
import errors.ErrorModel;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import models.MunicipesListModel;
import kotlin.jvm.internal.Intrinsics;

public final class ZipCodeMunicipalitiesCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final ContactInformationViewModel viewModel;

    public ZipCodeMunicipalitiesCallback(ContactInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            // onResponseCallbackFailure declares no checked exceptions, so the thrown value is
            // caught and rethrown through sneakyThrow, which gets past the compiler's check.
            throw errors.Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void onResponseCallbackSuccess(Object response) {
        MunicipesListModel model = (MunicipesListModel) response;
        // A null response gets through the cast and is rejected here with an exception naming
        // responseModel; a response of another type has already failed with ClassCastException.
        Intrinsics.checkNotNullParameter(model, "responseModel");
        // Only the field is assigned and nothing is posted, so readers pick the model up from
        // defaultState.
        this.viewModel.defaultState.municipalities = model;
    }

    @Override
    public void onResponseCallbackUnsuccess(ErrorModel errorModel) throws ServiceException {
        throw errors.Errors.exception("errorModel", errorModel, errorModel);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing and any Throwable, checked or not,
        // leaves unchanged.
        throw (T) thrown;
    }
}
