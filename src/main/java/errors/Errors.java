package errors;

import app.security.ServiceException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the ServiceException that a response callback throws for an error model.
 */
public final class Errors {
    private Errors() {
    }

    /**
     * value is checked as the parameter called name; the exception carries errorModel.
     */
    public static ServiceException exception(String name, ErrorModel value, ErrorModel errorModel) {
        Intrinsics.checkNotNullParameter(value, name);
        return new ServiceException(errorModel);
    }
}
