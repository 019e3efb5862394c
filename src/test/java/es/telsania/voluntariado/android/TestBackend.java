package es.telsania.voluntariado.android;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/** Starts the backend stand-in once per class loader and points the app's base URL at it. */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        AndroidKeyStoreProvider.install();
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("voluntariado.api.url", server.baseUrl());
        }
        return server;
    }
}
