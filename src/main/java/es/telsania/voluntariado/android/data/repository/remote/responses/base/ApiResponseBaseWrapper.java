/*
 * Contract for a response that turns its error content into an ErrorModel through mapError().
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.base;

import errors.ErrorModel;

public interface ApiResponseBaseWrapper {
    ErrorModel mapError();
}
