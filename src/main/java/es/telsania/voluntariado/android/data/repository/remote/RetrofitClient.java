package es.telsania.voluntariado.android.data.repository.remote;

import bb.l_2;

import c8.b_2;
import c8.i_2;
import c8.u_2;

import es.telsania.voluntariado.android.data.repository.local.ILocalDataSource;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import network.coroutines.b0_2;
import network.coroutines.c0_2;
import network.coroutines.e_2;
import network.coroutines.x;

import lb.j_2;
import lb.t_2;

import lc.a_2;

import vb.f_2;
import vb.r_2;
import vb.v_2;

import wb.c_2;

/**
 * Holds one configured HTTP client and the ApiServices proxy built on it. Obtain it through
 * Companion.getInstance so the app shares a single client.
 */
public final class RetrofitClient {

    private static RetrofitClient INSTANCE;
    private static final long RETROFIT_TIMEOUT_IN_SECOND = 60L;
    private static final String SHA256_VOLUNTARIOS_NEW = "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=";
    private static final String SHA256_VOLUNTARIOS_PREVIOUS = "sha256/D/QziIx2lqTeNUAVB9dIZKVgq/KLM8/H8deJdisEm7o=";
    public static final Companion Companion = new Companion();
    private static final String TAG = t_2.a(RetrofitClient.class).b();

    private final c0_2 retrofit;
    private final ApiServices apiServices;

    public RetrofitClient(ILocalDataSource localDataSource) {
        v_2.a_2 clientBuilder = new v_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.r = c_2.b(unit);
        clientBuilder.s = c_2.b(unit);
        clientBuilder.t = c_2.b(unit);
        clientBuilder.c.clear();

        // Get a CertificatePinner instance
        f_2.a_2 pinnerBuilder = new f_2.a_2();
        pinnerBuilder.a("portal.example", SHA256_VOLUNTARIOS_NEW);
        pinnerBuilder.a("www.portal.example", SHA256_VOLUNTARIOS_NEW);
        // Each host is pinned to both the new and the previous key hash, and either one is
        // accepted. Removing a pin rejects any server still presenting that key.
        pinnerBuilder.a("portal.example", SHA256_VOLUNTARIOS_PREVIOUS);
        pinnerBuilder.a("www.portal.example", SHA256_VOLUNTARIOS_PREVIOUS);
        f_2 certificatePinner = new f_2(l_2.P(pinnerBuilder.a), null);
        j_2.a(certificatePinner, clientBuilder.q);
        clientBuilder.q = certificatePinner;

        x platform = x.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        r_2.a_2 urlBuilder = new r_2.a_2();
        urlBuilder.c(null, "https://www.portal.example/api/jsonws/services-portlet.ws.webservice/");
        r_2 baseUrl = urlBuilder.a();
        // The base URL has to end with a slash so that relative endpoints resolve below it
        List<String> pathSegments = baseUrl.g;
        // A trailing slash leaves an empty last path segment, which is what this checks. For
        // example, ".../services-portlet.ws.webservice/" passes, while the same URL without the
        // slash throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // Default Gson configuration for the converter factory
        e8.j_2 excluder = e8.j_2.u;
        u_2 longSerializationPolicy = u_2.DEFAULT;
        b_2 fieldNamingPolicy = b_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        i_2 gson = new i_2(excluder, fieldNamingPolicy, instanceCreators, true, longSerializationPolicy,
                factories, hierarchyFactories, allFactories);
        converterFactories.add(new a_2(gson));

        v_2 okHttpClient = new v_2(clientBuilder);
        // A single thread, so tasks submitted to this executor run one at a time in submission
        // order.
        ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
        Objects.requireNonNull(callbackExecutor, "executor == null");
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        kc.i_2 defaultCallAdapterFactory = new kc.i_2(callbackExecutor);
        boolean platformDefaults = platform.a;
        adapterFactories.addAll(platformDefaults
                ? Arrays.asList(new kc.c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Sized for exactly the items added below: one built-in converter, the configured ones,
        // plus one more when platformDefaults is set. With Gson alone, that gives 2 or 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platformDefaults ? 1 : 0));
        converters.add(new kc.a_2());
        converters.addAll(converterFactories);
        converters.addAll(platformDefaults ? Collections.singletonList(kc.t_2.a) : Collections.emptyList());
        List unmodifiableConverters = Collections.unmodifiableList(converters);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        retrofit = new c0_2(okHttpClient, baseUrl, unmodifiableConverters, unmodifiableAdapterFactories);

        // The service declaration must be a non-generic interface
        if (!ApiServices.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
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
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Eagerly load the service methods when validation is enabled
        if (retrofit.f) {
            x currentPlatform = x.c;
            for (Method method : ApiServices.class.getDeclaredMethods()) {
                // Static methods are never loaded eagerly. Default methods are skipped too when
                // currentPlatform.a is set.
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every call on the returned ApiServices goes to the b0_2 handler built from retrofit.
        apiServices = (ApiServices) Proxy.newProxyInstance(ApiServices.class.getClassLoader(),
                new Class[]{ApiServices.class}, new b0_2(retrofit));
    }

    public final ApiServices getApiServices() {
        return apiServices;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Returns null until getInstance or setINSTANCE has stored a client.
         */
        public final RetrofitClient getINSTANCE() {
            return RetrofitClient.INSTANCE;
        }

        /**
         * Only the first call builds the client. Later calls return the stored instance and ignore
         * their localDataSource argument.
         */
        public final synchronized RetrofitClient getInstance(ILocalDataSource localDataSource) {
            if (getINSTANCE() == null) {
                setINSTANCE(new RetrofitClient(localDataSource));
            }
            RetrofitClient instance = getINSTANCE();
            j_2.c(instance);
            return instance;
        }

        public final void setINSTANCE(RetrofitClient client) {
            RetrofitClient.INSTANCE = client;
        }
    }
}
