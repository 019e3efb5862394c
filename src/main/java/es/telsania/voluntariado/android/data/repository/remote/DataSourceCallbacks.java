/*
 * Three-way outcome contract for remote calls: typed success data, or an ErrorModel for unsuccess
 * (which may throw ServiceException) or failure.
 */
package es.telsania.voluntariado.android.data.repository.remote;

import errors.ErrorModel;

import app.security.ServiceException;

public interface DataSourceCallbacks {

    interface ApiResponseCallback<T> {

        void onResponseCallbackUnsuccess(ErrorModel errorModel) throws ServiceException;

        void onResponseCallbackFailure(ErrorModel errorModel);

        void onResponseCallbackSuccess(T data);

    }
}
