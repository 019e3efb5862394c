package app.security;

import lb.j_2;

import network.ErrorModel;

public final class ServiceException extends Exception {

    public final ErrorModel errorModel;

    public ServiceException(ErrorModel errorModel) {
        // Reads errorModel.message before anything else, so a null errorModel throws
        // NullPointerException here.
        super(errorModel.message);
        j_2.f("errorModel", errorModel);
        this.errorModel = errorModel;
    }
}
