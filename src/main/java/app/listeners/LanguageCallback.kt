package app.listeners

import app.security.ServiceException
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks

/**
 * Stores the language locally only once the server has accepted it. Errors are thrown back to
 * ConfigurationViewModel.setConfiguration as ServiceException, which offers a retry.
 */
class LanguageCallback(private val viewModel: ConfigurationViewModel, private val language: String) :
    DataSourceCallbacks.ApiResponseCallback<Unit> {

    override fun onResponseCallbackSuccess(data: Unit) {
        viewModel.preferences["sharedPreferencesKeyDefaultLanguageSelected"] = language
    }

    override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }

    override fun onResponseCallbackFailure(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }
}
