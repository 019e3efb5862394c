package es.telsania.voluntariado.android;

import backend.BackendServer;
import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.local.LocalDataSource;
import es.telsania.voluntariado.android.data.repository.remote.RemoteDataSource;
import es.telsania.voluntariado.android.data.repository.remote.RetrofitClient;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import keystore.AndroidKeyStoreProvider;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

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

    /** The data layer's singletons joined as the app joins them (Kotlin can't reach the Java Companion fields). */
    public static DataProvider dataProvider() {
        LocalDataSource local = LocalDataSource.Companion.getInstance();
        return DataProvider.Companion.getInstance(RemoteDataSource.Companion.getInstance(
                RetrofitClient.Companion.getInstance(local).getApiServices()), local);
    }

    /**
     * Lets the screens' background calls end and delivers what they posted to the main looper
     * within the test that started them, not at the start of the next one.
     */
    public static void settle() throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (server != null && System.nanoTime() - server.lastRequestEnded() < 500_000_000L
                && System.nanoTime() < deadline) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until [condition] holds; fails after 10 s with [what]. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A clean start for a screen test: the backend running, no stored login or cached profile,
     * and the encrypted preferences emptied but for the chosen language.
     */
    public static EncryptedSharedPreferencesManager freshStart(String language) {
        start();
        dataProvider().clearLoginUserModel();
        dataProvider().clearProfileModelUserData();
        EncryptedSharedPreferencesManager preferences =
                EncryptedSharedPreferencesManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        preferences.clear();
        preferences.set("sharedPreferencesKeyDefaultLanguageSelected", language);
        return preferences;
    }

    public static RemoteDataSource remoteDataSourceAt(String baseUrl) {
        String saved = System.getProperty("voluntariado.api.url");
        System.setProperty("voluntariado.api.url", baseUrl);
        try {
            return new RemoteDataSource(new RetrofitClient(LocalDataSource.Companion.getInstance()).getApiServices());
        } finally {
            System.setProperty("voluntariado.api.url", saved);
        }
    }
}
