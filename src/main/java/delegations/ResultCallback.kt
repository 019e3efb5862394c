package delegations

import app.security.ServiceException
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks

/**
 * A response callback reduced to a result and an error: success hands the model to onResult, and
 * an unsuccessful or failed call reaches onError as a ServiceException carrying its error model.
 */
interface ResultCallback<T> : DataSourceCallbacks.ApiResponseCallback<T & Any> {
    fun onResult(result: T)
    fun onError(throwable: Throwable)

    override fun onResponseCallbackSuccess(data: T & Any) = onResult(data)

    override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = onError(ServiceException(errorModel))

    override fun onResponseCallbackFailure(errorModel: ErrorModel) = onError(ServiceException(errorModel))
}
