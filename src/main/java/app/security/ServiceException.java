/*
 * Checked exception that carries an ErrorModel and uses its message as the exception message.
 */
package app.security;

import kotlin.jvm.internal.Intrinsics;

import errors.ErrorModel;

public final class ServiceException extends Exception {

    public final ErrorModel errorModel;

    public ServiceException(ErrorModel errorModel) {
        super(errorModel.message);
        Intrinsics.checkNotNullParameter(errorModel, "errorModel");
        this.errorModel = errorModel;
    }
}
