/*
 * Retrofit declaration of the portal's web service endpoints. Every method is a form-encoded POST
 * that sends a single field named "request" holding a string, and Gson parses the reply into a
 * ResponseWrapper around the typed payload. Paths have no leading slash, so each resolves under
 * the base URL set in RetrofitClient. Each method only returns an unstarted Call; nothing goes
 * over the network until the caller executes or enqueues it.
 */
package es.telsania.voluntariado.android.data.repository.remote;

import kotlin.Unit;

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ResponseWrapper;
import es.telsania.voluntariado.android.data.repository.remote.responses.configuration.ConfigurationResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.login.LoginResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.AllTerritoriesResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.CountryListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.MunicipesListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProfileExtraDataResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProfileResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.ProvincesListResponse;
import es.telsania.voluntariado.android.data.repository.remote.responses.profile.VerifyPostalCodeResponse;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServices {

    /**
     * Endpoints typed ResponseWrapper<Unit> expect no useful payload beyond the wrapper itself.
     */
    @FormUrlEncoded
    @POST("v2-cambiar-password")
    Call<ResponseWrapper<Unit>> doChangePassword(@Field("request") String request);

    /**
     * Login posts to a v2_1 path, as getUserProfile does, while the other endpoints use v2 paths.
     */
    @FormUrlEncoded
    @POST("v2_1-login")
    Call<ResponseWrapper<LoginResponse>> doLogin(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-get-paises")
    Call<ResponseWrapper<CountryListResponse>> getCountryList(@Field("request") String request);

    /**
     * getUserProfile and getUserProfileExtraData hit different paths and parse into different
     * response types.
     */
    @FormUrlEncoded
    @POST("v2_1-get-perfil-usuario")
    Call<ResponseWrapper<ProfileResponse>> getUserProfile(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-get-datos-perfil")
    Call<ResponseWrapper<ProfileExtraDataResponse>> getUserProfileExtraData(@Field("request") String request);

    /**
     * The profile, picture, language and configuration setters all return Unit-typed wrappers.
     */
    @FormUrlEncoded
    @POST("v2-set-perfil-usuario")
    Call<ResponseWrapper<Unit>> updateUserProfile(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-set-foto-usuario")
    Call<ResponseWrapper<Unit>> setProfilePicture(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-set-idioma-app")
    Call<ResponseWrapper<Unit>> setLanguage(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-set-push-usuario")
    Call<ResponseWrapper<Unit>> setConfiguration(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-get-push-usuario")
    Call<ResponseWrapper<ConfigurationResponse>> getConfiguration(@Field("request") String request);

    /**
     * Provinces can be looked up by country or by postal code. Both lookups parse into
     * ProvincesListResponse, so callers can handle either reply the same way.
     */
    @FormUrlEncoded
    @POST("v2-get-provincias-x-pais")
    Call<ResponseWrapper<ProvincesListResponse>> getProvincesByCountry(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-get-provincias-x-codigopostal")
    Call<ResponseWrapper<ProvincesListResponse>> getProvincesByZipCode(@Field("request") String request);

    /**
     * Municipality lookups by province and by postal code share MunicipesListResponse, just as the
     * two province lookups share their type.
     */
    @FormUrlEncoded
    @POST("v2-get-municipios-x-provincia")
    Call<ResponseWrapper<MunicipesListResponse>> getMunicipesByProvince(@Field("request") String request);

    @FormUrlEncoded
    @POST("v2-get-municipio-x-codigo-postal")
    Call<ResponseWrapper<MunicipesListResponse>> getMunicipeByZipCode(@Field("request") String request);

    /**
     * getAllTerritory returns AllTerritoriesResponse.
     */
    @FormUrlEncoded
    @POST("v2-get-territorios-busqueda")
    Call<ResponseWrapper<AllTerritoriesResponse>> getAllTerritory(@Field("request") String request);

    /**
     * verifyPostalCode has its own response type, separate from the province and municipality
     * lookups by postal code.
     */
    @FormUrlEncoded
    @POST("v2-verificar-codigopostal")
    Call<ResponseWrapper<VerifyPostalCodeResponse>> verifyPostalCode(@Field("request") String request);

}
