/*
 * Builds the shared Retrofit setup that turns ApiServices calls into HTTPS requests. The
 * constructor sets up an OkHttp client with timeouts and certificate pins, then resolves and
 * checks the base URL. It adds a Gson converter and a one-thread callback executor, validates
 * ApiServices, and creates its implementation. Companion.getInstance creates the single instance
 * lazily under a lock and keeps it in the static INSTANCE field, which getINSTANCE and setINSTANCE
 * read and write directly.
 */
package es.telsania.voluntariado.android.data.repository.remote;

import com.google.gson.Gson;

import es.telsania.voluntariado.android.data.repository.local.ILocalDataSource;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private static RetrofitClient INSTANCE;
    /**
     * Applied separately to connect, read and write, so each phase gets up to 60 seconds on its
     * own; it is not a total deadline per call.
     */
    private static final long RETROFIT_TIMEOUT_IN_SECOND = 60L;
    /**
     * Pins are base64 SHA-256 hashes of a public key, used as given.
     */
    private static final String SHA256_VOLUNTARIOS_NEW = "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=";
    private static final String SHA256_VOLUNTARIOS_PREVIOUS = "sha256/D/QziIx2lqTeNUAVB9dIZKVgq/KLM8/H8deJdisEm7o=";
    public static final Companion Companion = new Companion();

    private final Retrofit retrofit;
    private final ApiServices apiServices;

    public RetrofitClient(ILocalDataSource localDataSource) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(RETROFIT_TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        clientBuilder.readTimeout(RETROFIT_TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(RETROFIT_TIMEOUT_IN_SECOND, TimeUnit.SECONDS);

        // Get a CertificatePinner instance
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add("portal.example", SHA256_VOLUNTARIOS_NEW);
        pinnerBuilder.add("www.portal.example", SHA256_VOLUNTARIOS_NEW);
        // Each host carries both pins. OkHttp accepts a connection when any certificate in the
        // chain matches any pin for that host, so either key passes.
        pinnerBuilder.add("portal.example", SHA256_VOLUNTARIOS_PREVIOUS);
        pinnerBuilder.add("www.portal.example", SHA256_VOLUNTARIOS_PREVIOUS);
        CertificatePinner certificatePinner = pinnerBuilder.build();
        clientBuilder.certificatePinner(certificatePinner);

        // The base URL can be set with the system property voluntariado.api.url (e.g. a local
        // stand-in server); the portal's URL otherwise.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("voluntariado.api.url", "https://www.portal.example/api/jsonws/services-portlet.ws.webservice/"));
        // The base URL has to end with a slash so that relative endpoints resolve below it
        List<String> pathSegments = baseUrl.pathSegments();
        // OkHttp ends the segment list with "" when the path has a trailing slash.
        // ".../webservice/" gives [..., "webservice", ""] and passes, while ".../webservice" gives
        // [..., "webservice"] and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // Default Gson configuration for the converter factory
        Gson gson = new Gson();

        OkHttpClient okHttpClient = clientBuilder.build();
        // Enqueued calls deliver their callbacks on this one thread, so callbacks run one at a
        // time in completion order, never on the caller's thread.
        ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(callbackExecutor)
                .build();

        // The service declaration must be a non-generic interface
        if (!ApiServices.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiServices and all its superinterfaces, because a type
        // parameter anywhere in that hierarchy is rejected.
        ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
        interfaces.add(ApiServices.class);
        while (!interfaces.isEmpty()) {
            Class<?> candidate = interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiServices.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiServices.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            // Superinterfaces are queued so they get the same check in turn.
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Every call on the returned ApiServices goes through retrofit.
        apiServices = retrofit.create(ApiServices.class);
    }

    public final ApiServices getApiServices() {
        return apiServices;
    }

    public static final class Companion {

        private Companion() {}

        public final RetrofitClient getINSTANCE() {
            return RetrofitClient.INSTANCE;
        }

        /**
         * Synchronized on the Companion object, so concurrent first calls create only one client.
         * Once created, later calls return it and ignore their localDataSource argument.
         */
        public final synchronized RetrofitClient getInstance(ILocalDataSource localDataSource) {
            if (getINSTANCE() == null) {
                setINSTANCE(new RetrofitClient(localDataSource));
            }
            RetrofitClient instance = getINSTANCE();
            // Throws a NullPointerException if the field is null at this point.
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        /**
         * Replaces the shared instance directly, without the lock getInstance uses.
         */
        public final void setINSTANCE(RetrofitClient client) {
            RetrofitClient.INSTANCE = client;
        }
    }
}
