/*
 * Declares the suspending remote calls behind login, profile, settings, address lookups,
 * territories, postal codes and password change. Each takes a request and a callback typed to the
 * model it delivers. The profile callbacks in app.profile2 cast the delivered object to their
 * model and write it onto the profile held by the data provider; they throw a ServiceException
 * from both unsuccess and failure. ResultCallback instead sends both error paths to onError, so a
 * caller using it handles errors there rather than catching them.
 */
package es.telsania.voluntariado.android.data.repository.remote

import app.security.ServiceException

import settings.ConfigurationModel

import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeNotificationsConfigRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangePasswordRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ValidatePostalCodeRequest

import user.LoginUserModel

import models.AddressResponse
import models.AllTerritoriesModel
import models.CountryListModel
import models.MunicipesListModel
import models.ProfileEditUIModel
import models.ProfileExtraDataModel

/**
 * Each call reports its outcome through apiResponseCallback: success carries the model, and
 * unsuccess or failure carries an ErrorModel. The callback types are models, not the response
 * types in ApiServices, so implementations convert each response before calling success.
 * A ServiceException thrown by the unsuccess callback passes through to the caller unchanged.
 */
interface IRemoteDataSource {

    /**
     * Success carries a LoginUserModel; the request and token handling stay inside the
     * implementation.
     */
    @Throws(ServiceException::class)
    suspend fun doLogin(
        loginRequest: LoginRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<LoginUserModel>)

    /**
     * The delivered CountryListModel is what ProfileCountriesCallback attaches to the stored
     * profile.
     */
    @Throws(ServiceException::class)
    suspend fun getCountryList(
        simpleTokenRequest: SimpleTokenRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<CountryListModel>)

    /**
     * The profile is delivered as ProfileEditUIModel, while the endpoint returns ProfileResponse.
     */
    @Throws(ServiceException::class)
    suspend fun getUserProfile(
        simpleTokenRequest: SimpleTokenRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel>)

    /**
     * ProfileExtraDataCallback stores this model as the profile's extraData, where
     * RelationSpinnerListener later reads the relations list.
     */
    @Throws(ServiceException::class)
    suspend fun getUserProfileExtraData(
        simpleTokenRequest: SimpleTokenRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<ProfileExtraDataModel>)

    /**
     * Success carries Unit, so it only signals that the server accepted the update; callers must
     * reload the profile to see server-side values.
     */
    @Throws(ServiceException::class)
    suspend fun updateProfileData(
        updateProfileRequest: UpdateProfileRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Unit>)

    /**
     * The picture travels in its own request, apart from UpdateProfileRequest, so a profile save
     * and a picture upload succeed or fail separately.
     */
    @Throws(ServiceException::class)
    suspend fun setProfilePicture(
        profilePictureRequest: ProfilePictureRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Unit>)

    /**
     * Notification settings are sent on their own; success carries Unit.
     */
    @Throws(ServiceException::class)
    suspend fun setConfiguration(
        changeNotificationsConfigRequest: ChangeNotificationsConfigRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Unit>)

    /**
     * The language change has its own request and returns Unit, separate from the notification
     * settings call.
     */
    @Throws(ServiceException::class)
    suspend fun setLanguage(
        changeLanguageRequest: ChangeLanguageRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Unit>)

    /**
     * Needs only the token and delivers the full ConfigurationModel that the two setters above
     * change piece by piece.
     */
    @Throws(ServiceException::class)
    suspend fun getConfiguration(
        simpleTokenRequest: SimpleTokenRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<ConfigurationModel>)

    /**
     * Both province lookups, by country and by zip code, deliver an AddressResponse.
     */
    @Throws(ServiceException::class)
    suspend fun getProvincesByCountry(
        request: ProvincesRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<AddressResponse>)

    /**
     * ProfileProvincesCallback stores either lookup's AddressResponse in provincesListModel, so
     * the later of two overlapping lookups wins.
     */
    @Throws(ServiceException::class)
    suspend fun getProvincesByZipCode(
        request: ProvincesRequestZipCode,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<AddressResponse>)

    /**
     * The MunicipesListModel delivered here is stored by ProfileMunicipalitiesCallback as
     * municipesListModel.
     */
    @Throws(ServiceException::class)
    suspend fun getMunicipesByProvince(
        request: MunicipesRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<MunicipesListModel>)

    /**
     * Shares its model with the province-based lookup, so one callback can serve both municipality
     * searches.
     */
    @Throws(ServiceException::class)
    suspend fun getMunicipesByZipCode(
        request: MunicipesRequestZipCode,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<MunicipesListModel>)

    /**
     * Takes only the token and delivers every territory at once as an AllTerritoriesModel.
     */
    @Throws(ServiceException::class)
    suspend fun getAllTerritory(
        simpleTokenRequest: SimpleTokenRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<AllTerritoriesModel>)

    /**
     * The postal code check is reduced to a single Boolean on success. Errors still go through
     * unsuccess or failure.
     */
    @Throws(ServiceException::class)
    suspend fun verifyPostalCode(
        request: ValidatePostalCodeRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Boolean>)

    /**
     * Success carries Unit; a rejected change reaches the callback as an ErrorModel.
     */
    @Throws(ServiceException::class)
    suspend fun doChangePassword(
        changePasswordRequest: ChangePasswordRequest,
        apiResponseCallback: DataSourceCallbacks.ApiResponseCallback<Unit>)

}
