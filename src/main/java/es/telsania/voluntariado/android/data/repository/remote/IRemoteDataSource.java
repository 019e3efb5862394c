package es.telsania.voluntariado.android.data.repository.remote;

import ab.h_2;

import configuration.ConfigurationResponse2;

import db.d;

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

import login.LoginUserModel;

import models.AddressResponse;
import models.AllTerritoriesModel;
import models.CountryListModel;
import models.MunicipesListModel;
import models.ProfileEditUIModel;
import models.ProfileExtraDataModel;

/**
 * Each call reports its outcome through apiResponseCallback: success carries the model, and
 * unsuccess or failure carries an ErrorModel. The callback types are models, not the response
 * types in ApiServices, so implementations convert each response before calling success.
 */
public interface IRemoteDataSource {

    Object doLogin(
            LoginRequest loginRequest,
            DataSourceCallbacks.ApiResponseCallback<LoginUserModel> apiResponseCallback,
            d<? super h_2> continuation);

    Object getCountryList(
            SimpleTokenRequest simpleTokenRequest,
            DataSourceCallbacks.ApiResponseCallback<CountryListModel> apiResponseCallback,
            d<? super h_2> continuation);

    /**
     * The profile is delivered as ProfileEditUIModel, while the endpoint returns ProfileResponse.
     */
    Object getUserProfile(
            SimpleTokenRequest simpleTokenRequest,
            DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel> apiResponseCallback,
            d<? super h_2> continuation);

    Object getUserProfileExtraData(
            SimpleTokenRequest simpleTokenRequest,
            DataSourceCallbacks.ApiResponseCallback<ProfileExtraDataModel> apiResponseCallback,
            d<? super h_2> continuation);

    Object updateProfileData(
            UpdateProfileRequest updateProfileRequest,
            DataSourceCallbacks.ApiResponseCallback<h_2> apiResponseCallback,
            d<? super h_2> continuation);

    Object setProfilePicture(
            ProfilePictureRequest profilePictureRequest,
            DataSourceCallbacks.ApiResponseCallback<h_2> apiResponseCallback,
            d<? super h_2> continuation);

    Object setConfiguration(
            ChangeNotificationsConfigRequest changeNotificationsConfigRequest,
            DataSourceCallbacks.ApiResponseCallback<h_2> apiResponseCallback,
            d<? super h_2> continuation);

    Object setLanguage(
            ChangeLanguageRequest changeLanguageRequest,
            DataSourceCallbacks.ApiResponseCallback<h_2> apiResponseCallback,
            d<? super h_2> continuation);

    Object getConfiguration(
            SimpleTokenRequest simpleTokenRequest,
            DataSourceCallbacks.ApiResponseCallback<ConfigurationResponse2> apiResponseCallback,
            d<? super h_2> continuation);

    /**
     * Both province lookups, by country and by zip code, deliver an AddressResponse.
     */
    Object getProvincesByCountry(
            ProvincesRequest request,
            DataSourceCallbacks.ApiResponseCallback<AddressResponse> apiResponseCallback,
            d<? super h_2> continuation);

    Object getProvincesByZipCode(
            ProvincesRequestZipCode request,
            DataSourceCallbacks.ApiResponseCallback<AddressResponse> apiResponseCallback,
            d<? super h_2> continuation);

    Object getMunicipesByProvince(
            MunicipesRequest request,
            DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> apiResponseCallback,
            d<? super h_2> continuation);

    Object getMunicipesByZipCode(
            MunicipesRequestZipCode request,
            DataSourceCallbacks.ApiResponseCallback<MunicipesListModel> apiResponseCallback,
            d<? super h_2> continuation);

    Object getAllTerritory(
            SimpleTokenRequest simpleTokenRequest,
            DataSourceCallbacks.ApiResponseCallback<AllTerritoriesModel> apiResponseCallback,
            d<? super h_2> continuation);

    /**
     * The postal code check is reduced to a single Boolean on success. Errors still go through
     * unsuccess or failure.
     */
    Object verifyPostalCode(
            ValidatePostalCodeRequest request,
            DataSourceCallbacks.ApiResponseCallback<Boolean> apiResponseCallback,
            d<? super h_2> continuation);

    Object doChangePassword(
            ChangePasswordRequest changePasswordRequest,
            DataSourceCallbacks.ApiResponseCallback<h_2> apiResponseCallback,
            d<? super h_2> continuation);

}
