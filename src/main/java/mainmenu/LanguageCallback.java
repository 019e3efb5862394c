/*
 * Callback for the language-change request sent by MenuViewModel.syncLanguage. On success it saves
 * the sent language code under the default-language preference key. Failures rethrow the
 * ErrorModel as the exception from Errors.exception.
 */
package mainmenu;

import app.security.ServiceException;
import errors.Errors;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import errors.ErrorModel;

public final class LanguageCallback implements DataSourceCallbacks.ApiResponseCallback {
    public final MenuViewModel viewModel;
    /**
     * This is the same Ref cell that syncLanguage filled from preferences, so the value saved is
     * exactly the code that was sent.
     */
    public final Ref.ObjectRef<String> languageCode;

    public LanguageCallback(MenuViewModel viewModel, Ref.ObjectRef<String> languageCode) {
        this.viewModel = viewModel;
        this.languageCode = languageCode;
    }

    @Override
    public final void onResponseCallbackSuccess(Object response) {
        // The response is a Unit with no content; only its arrival confirms success, and a null
        // response throws here.
        Intrinsics.checkNotNullParameter((Unit) response, "responseModel");
        this.viewModel.preferences.set("sharedPreferencesKeyDefaultLanguageSelected", languageCode.element);
    }

    @Override
    public final void onResponseCallbackFailure(ErrorModel errorModel) {
        try {
            throw Errors.exception("errorModel", errorModel, errorModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponseCallbackUnsuccess(ErrorModel errorModel) throws ServiceException {
        throw Errors.exception("errorModel", errorModel, errorModel);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
