package app.listeners

import app.security.ServiceException
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import settings.ConfigurationModel

/**
 * Receives the stored notification settings for ConfigurationViewModel.loadData, which runs on the
 * IO dispatcher, so the value is posted. Errors are thrown back to loadData as ServiceException.
 */
class ConfigurationCallback(private val viewModel: ConfigurationViewModel) :
    DataSourceCallbacks.ApiResponseCallback<ConfigurationModel> {

    override fun onResponseCallbackSuccess(data: ConfigurationModel) {
        viewModel.configuration.postValue(data)
    }

    override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }

    override fun onResponseCallbackFailure(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }
}
