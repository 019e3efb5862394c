/*
 * Gives the app's screens one entry point for user data by joining a local store and a remote
 * source. Local methods forward to ILocalDataSource and hand back whatever the store returns; most
 * of them first reject null arguments with checkNotNullParameter. Remote methods implement
 * IRemoteDataSource by passing the request, callback and continuation straight to the wrapped
 * remote source, so their results flow back through the callback. The class holds no state of its
 * own beyond the two source references. A single shared instance is built by
 * Companion.getInstance, and getINSTANCE returns null until that call or setINSTANCE has run.
 */
package es.telsania.voluntariado.android.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import territories.Territory;

import user.LoginUserModel;

import es.telsania.voluntariado.android.data.repository.local.ILocalDataSource;
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks;
import es.telsania.voluntariado.android.data.repository.remote.IRemoteDataSource;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeNotificationsConfigRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangePasswordRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ValidatePostalCodeRequest;

import models.AddressResponse;
import models.AllTerritoriesModel;
import models.CountryListModel;
import models.DocumentTypeModel;
import models.MunicipesListModel;
import models.ProfileEditUIModel;
import models.ProfileExtraDataModel;
import models.ProfileModel;

import java.util.List;

import settings.ConfigurationModel;

import app.security.ServiceException;

/**
 * Implementing IRemoteDataSource itself lets callers use the provider wherever a remote source is
 * expected, with the local operations added as extra final methods.
 */
public final class DataProvider implements IRemoteDataSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared instance, null until Companion.getInstance or setINSTANCE assigns it; being static,
     * it outlives any one caller once set.
     */
    private static DataProvider INSTANCE;

    /**
     * Store that every local method forwards to; set once at construction and never replaced.
     */
    private final ILocalDataSource localDataSource;

    /**
     * Source that every remote method forwards to; set once at construction and never replaced.
     */
    private final IRemoteDataSource remoteDataSource;

    /**
     * Private; Companion.getInstance reaches it through the marker overload below.
     */
    private DataProvider(IRemoteDataSource remoteDataSource, ILocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * The marker parameter is ignored. This is the constructor Companion.getInstance uses, passing
     * null for it.
     */
    public DataProvider(IRemoteDataSource remoteDataSource, ILocalDataSource localDataSource, DefaultConstructorMarker defaultConstructorMarker) {
        this(remoteDataSource, localDataSource);
    }

    /**
     * Drops only the cached profile; the logged-in user stays until clearLoginUserModel, so
     * clearing all session data takes both calls.
     */
    public final void clearProfileModelUserData() {
        this.localDataSource.clearProfileModelUserData();
    }

    public final void clearLoginUserModel() {
        this.localDataSource.clearLogedUser();
    }

    /**
     * The store receives the list as given; LocalDataSource keeps its own mutable copy, so later
     * edits to the caller's list do not reach it.
     */
    public final void setLocalTerritories(List<Territory> territories) {
        Intrinsics.checkNotNullParameter(territories, "territories");
        this.localDataSource.setLocalTerritories(territories);
    }

    /**
     * With LocalDataSource this is a fresh copy, empty when nothing was set, and edits to it do
     * not change the store; deleteLocalTerritorie is the way to remove entries.
     */
    public final List<Territory> getLocalTerritories() {
        return this.localDataSource.getLocalTerritories();
    }

    /**
     * LocalDataSource removes the first element equal to the argument and does nothing when no
     * territory list has been set.
     */
    public final void deleteLocalTerritorie(Territory territory) {
        Intrinsics.checkNotNullParameter(territory, "model");
        this.localDataSource.deleteLocalTerritorie(territory);
    }

    public final void setLoginUserModel(LoginUserModel loginUserModel) {
        Intrinsics.checkNotNullParameter(loginUserModel, "model");
        this.localDataSource.setLogedUser(loginUserModel);
    }

    /**
     * May return null: LocalDataSource yields null before setLoginUserModel and after
     * clearLoginUserModel.
     */
    public final LoginUserModel getLoginUserModel() {
        return this.localDataSource.getLogedUser();
    }

    /**
     * Served from the local store, not the remote source; LocalDataSource builds a fixed two-entry
     * list on each call.
     */
    public final List<DocumentTypeModel> getDocumentTypes() {
        return this.localDataSource.getDocumentTypes();
    }

    /**
     * May return null: LocalDataSource yields null before setProfileModelUserData and after
     * clearProfileModelUserData.
     */
    public final ProfileModel getProfileModelUserData() {
        return this.localDataSource.getProfileModelUserData();
    }

    /**
     * Unlike the other setters here, no null check comes first, so null is passed through to
     * localDataSource.
     */
    public final void setProfileModelUserData(ProfileModel profileModel) {
        this.localDataSource.setProfileModelUserData(profileModel);
    }

    /**
     * Changes only the cached profile; with LocalDataSource nothing is stored when no profile is
     * cached. The server copy is updated separately through setProfilePicture.
     */
    public final void setLocalProfilePicture(String profilePicture) {
        Intrinsics.checkNotNullParameter(profilePicture, "profilePicture");
        this.localDataSource.setLocalProfilePicture(profilePicture);
    }

    /**
     * Every remote method follows this shape. If the remote call returns COROUTINE_SUSPENDED, that
     * marker is returned unchanged so the caller suspends with it. Any other return value is
     * replaced by Unit. Results therefore reach callers only through apiResponseCallback, never
     * through the return value.
     */
    @Override
    public Object doChangePassword(ChangePasswordRequest changePasswordRequest, DataSourceCallbacks.ApiResponseCallback<Unit> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // ServiceException from the remote source is not caught here and reaches the caller
        // unchanged.
        Object result = this.remoteDataSource.doChangePassword(changePasswordRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object doLogin(LoginRequest loginRequest, DataSourceCallbacks.ApiResponseCallback<LoginUserModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // The LoginUserModel arrives only in the callback and is not cached here; callers store it
        // with setLoginUserModel if later getLoginUserModel calls should see it.
        Object result = this.remoteDataSource.doLogin(loginRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object setProfilePicture(ProfilePictureRequest profilePictureRequest, DataSourceCallbacks.ApiResponseCallback<Unit> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // Sends the picture to the server only; the cached profile keeps its old avatar until
        // setLocalProfilePicture is called.
        Object result = this.remoteDataSource.setProfilePicture(profilePictureRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object setLanguage(ChangeLanguageRequest changeLanguageRequest, DataSourceCallbacks.ApiResponseCallback<Unit> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.setLanguage(changeLanguageRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object setConfiguration(ChangeNotificationsConfigRequest changeNotificationsConfigRequest, DataSourceCallbacks.ApiResponseCallback<Unit> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.setConfiguration(changeNotificationsConfigRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getConfiguration(SimpleTokenRequest simpleTokenRequest, DataSourceCallbacks.ApiResponseCallback<ConfigurationModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.getConfiguration(simpleTokenRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getUserProfile(SimpleTokenRequest simpleTokenRequest, DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // The callback delivers a ProfileEditUIModel, while the local cache holds a ProfileModel;
        // nothing here converts one into the other or refreshes the cache.
        Object result = this.remoteDataSource.getUserProfile(simpleTokenRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getUserProfileExtraData(SimpleTokenRequest simpleTokenRequest, DataSourceCallbacks.ApiResponseCallback<ProfileExtraDataModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.getUserProfileExtraData(simpleTokenRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getAllTerritory(SimpleTokenRequest simpleTokenRequest, DataSourceCallbacks.ApiResponseCallback<AllTerritoriesModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // Fetched territories are not written to the local list; setLocalTerritories does that.
        Object result = this.remoteDataSource.getAllTerritory(simpleTokenRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object verifyPostalCode(ValidatePostalCodeRequest validatePostalCodeRequest, DataSourceCallbacks.ApiResponseCallback<Boolean> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // The Boolean verdict comes only through the callback; the return value is the suspend
        // marker or Unit, never the verdict.
        Object result = this.remoteDataSource.verifyPostalCode(validatePostalCodeRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getCountryList(SimpleTokenRequest simpleTokenRequest, DataSourceCallbacks.ApiResponseCallback<CountryListModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.getCountryList(simpleTokenRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getProvincesByCountry(ProvincesRequest provincesRequest, DataSourceCallbacks.ApiResponseCallback<AddressResponse> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // One of two ways to look up provinces, this one by country; getProvincesByZipCode below
        // delivers the same AddressResponse type from a zip code.
        Object result = this.remoteDataSource.getProvincesByCountry(provincesRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getProvincesByZipCode(ProvincesRequestZipCode provincesRequestZipCode, DataSourceCallbacks.ApiResponseCallback<AddressResponse> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.getProvincesByZipCode(provincesRequestZipCode, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getMunicipesByZipCode(MunicipesRequestZipCode municipesRequestZipCode, DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // One of two municipality lookups; getMunicipesByProvince below delivers the same
        // MunicipesListModel from a province request.
        Object result = this.remoteDataSource.getMunicipesByZipCode(municipesRequestZipCode, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object updateProfileData(UpdateProfileRequest updateProfileRequest, DataSourceCallbacks.ApiResponseCallback<Unit> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        // The cached ProfileModel is not refreshed after the server update;
        // setProfileModelUserData does that.
        Object result = this.remoteDataSource.updateProfileData(updateProfileRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getMunicipesByProvince(MunicipesRequest municipesRequest, DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> apiResponseCallback, Continuation<? super Unit> continuation) throws ServiceException {
        Object result = this.remoteDataSource.getMunicipesByProvince(municipesRequest, apiResponseCallback, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Static access point for the shared instance; the marker constructor is the one the static
     * field initializer calls with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DataProvider getINSTANCE() {
            return DataProvider.INSTANCE;
        }

        /**
         * Not synchronized: passing null makes the next getInstance build a new provider from that
         * call's sources, e.g. setINSTANCE(null) followed by getInstance(r2, l2) yields a provider
         * over r2 and l2.
         */
        public final void setINSTANCE(DataProvider dataProvider) {
            DataProvider.INSTANCE = dataProvider;
        }

        /**
         * Synchronized, so concurrent first calls build only one instance. Only the first call's
         * data sources are used. Later calls still null-check their arguments but otherwise
         * ignore them, even if they pass different sources.
         */
        public final synchronized DataProvider getInstance(IRemoteDataSource remoteDataSource, ILocalDataSource localDataSource) {
            DataProvider instance;
            Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
            Intrinsics.checkNotNullParameter(localDataSource, "localeDataSource");
            // Only the first call, or the first after setINSTANCE(null), reaches the constructor.
            if (getINSTANCE() == null) {
                DataProvider dataProvider = new DataProvider(remoteDataSource, localDataSource, null);
                setINSTANCE(dataProvider);
            }
            instance = getINSTANCE();
            // Turns the nullable static into the non-null return type; after the branch above has
            // assigned the field, the check passes.
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}
