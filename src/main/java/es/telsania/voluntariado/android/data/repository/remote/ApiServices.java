package es.telsania.voluntariado.android.data.repository.remote;

import ab.h_2;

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

import network.coroutines.b_2;

import mc.c_2;
import mc.e_2;
import mc.o_2;

/**
 * Each endpoint takes its whole payload as one string under the name "request". Paths have no
 * leading slash, so they are joined under the base URL set in RetrofitClient, which must end in
 * "/".
 */
public interface ApiServices {

    @e_2
    @o_2("v2-cambiar-password")
    b_2<ResponseWrapper<h_2>> doChangePassword(@c_2("request") String request);

    /**
     * Login and user profile use the "v2_1" path prefix, while the rest use "v2". Check the prefix
     * of each path on its own when editing.
     */
    @e_2
    @o_2("v2_1-login")
    b_2<ResponseWrapper<LoginResponse>> doLogin(@c_2("request") String request);

    @e_2
    @o_2("v2-get-paises")
    b_2<ResponseWrapper<CountryListResponse>> getCountryList(@c_2("request") String request);

    @e_2
    @o_2("v2_1-get-perfil-usuario")
    b_2<ResponseWrapper<ProfileResponse>> getUserProfile(@c_2("request") String request);

    @e_2
    @o_2("v2-get-datos-perfil")
    b_2<ResponseWrapper<ProfileExtraDataResponse>> getUserProfileExtraData(@c_2("request") String request);

    @e_2
    @o_2("v2-set-perfil-usuario")
    b_2<ResponseWrapper<h_2>> updateUserProfile(@c_2("request") String request);

    @e_2
    @o_2("v2-set-foto-usuario")
    b_2<ResponseWrapper<h_2>> setProfilePicture(@c_2("request") String request);

    @e_2
    @o_2("v2-set-idioma-app")
    b_2<ResponseWrapper<h_2>> setLanguage(@c_2("request") String request);

    @e_2
    @o_2("v2-set-push-usuario")
    b_2<ResponseWrapper<h_2>> setConfiguration(@c_2("request") String request);

    @e_2
    @o_2("v2-get-push-usuario")
    b_2<ResponseWrapper<ConfigurationResponse>> getConfiguration(@c_2("request") String request);

    @e_2
    @o_2("v2-get-provincias-x-pais")
    b_2<ResponseWrapper<ProvincesListResponse>> getProvincesByCountry(@c_2("request") String request);

    /**
     * This call returns the same response type as the by-country lookup above. Callers can handle
     * both the same way.
     */
    @e_2
    @o_2("v2-get-provincias-x-codigopostal")
    b_2<ResponseWrapper<ProvincesListResponse>> getProvincesByZipCode(@c_2("request") String request);

    @e_2
    @o_2("v2-get-municipios-x-provincia")
    b_2<ResponseWrapper<MunicipesListResponse>> getMunicipesByProvince(@c_2("request") String request);

    @e_2
    @o_2("v2-get-municipio-x-codigo-postal")
    b_2<ResponseWrapper<MunicipesListResponse>> getMunicipeByZipCode(@c_2("request") String request);

    @e_2
    @o_2("v2-get-territorios-busqueda")
    b_2<ResponseWrapper<AllTerritoriesResponse>> getAllTerritory(@c_2("request") String request);

    @e_2
    @o_2("v2-verificar-codigopostal")
    b_2<ResponseWrapper<VerifyPostalCodeResponse>> verifyPostalCode(@c_2("request") String request);

}
