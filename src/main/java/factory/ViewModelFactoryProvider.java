package factory;

import android.app.Application;
import android.content.Context;

import app.ui.base.ViewModelFactory;

import es.telsania.voluntariado.android.data.repository.DataProvider;
import es.telsania.voluntariado.android.data.repository.local.LocalDataSource;
import es.telsania.voluntariado.android.data.repository.remote.RemoteDataSource;
import es.telsania.voluntariado.android.data.repository.remote.RetrofitClient;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;

/**
 * Hands every screen the one ViewModelFactory, built on first use from the data-layer singletons
 * with the application context, so all view models share the same data provider and preferences.
 */
public final class ViewModelFactoryProvider {

    private ViewModelFactoryProvider() {
    }

    public static ViewModelFactory provideFactory(Context context) {
        synchronized (ViewModelFactory.holder) {
            Context appContext = context.getApplicationContext();
            // A new application (a restarted process, a new test) gets its own factory.
            if (ViewModelFactory.instance == null || ViewModelFactory.instance.application != appContext) {
                LocalDataSource localDataSource = LocalDataSource.Companion.getInstance();
                RemoteDataSource remoteDataSource = RemoteDataSource.Companion.getInstance(
                        RetrofitClient.Companion.getInstance(localDataSource).getApiServices());
                ViewModelFactory.instance = new ViewModelFactory((Application) appContext,
                        DataProvider.Companion.getInstance(remoteDataSource, localDataSource),
                        EncryptedSharedPreferencesManager.Companion.getInstance(appContext));
            }
            return ViewModelFactory.instance;
        }
    }
}
