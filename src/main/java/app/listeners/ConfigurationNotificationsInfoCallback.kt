package app.listeners

import app.security.ServiceException
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks

/**
 * Once the server has stored the notification settings, the push choice is kept locally too; the
 * web screen reads it to switch Airship's user notifications on or off. Errors are thrown back to
 * ConfigurationViewModel.setConfiguration as ServiceException, which offers a retry.
 */
class ConfigurationNotificationsInfoCallback(private val viewModel: ConfigurationViewModel, private val push: Boolean) :
    DataSourceCallbacks.ApiResponseCallback<Unit> {

    override fun onResponseCallbackSuccess(data: Unit) {
        viewModel.preferences["sharedPreferencesKeyAppNotifications"] = push
    }

    override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }

    override fun onResponseCallbackFailure(errorModel: ErrorModel) {
        throw ServiceException(errorModel)
    }
}
