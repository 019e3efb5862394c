/*
 * Loads everything the personal information screen needs in one suspend call: the user profile,
 * its extra data, the country list, provinces and municipalities for the profile's zip code, and
 * document types. Each remote call goes through the view model's data provider with a callback
 * from this package, cast to the response type the provider expects. The assembled profile model
 * is then posted to profileData. loadingState is raised before the calls and lowered on both the
 * success and the error path. A ServiceException stops the sequence and is posted to errorState as
 * a retryable error.
 */
package app.profile2

import app.security.ServiceException
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import androidx.lifecycle.viewModelScope
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AddressResponse
import models.CountryListModel
import models.MunicipesListModel
import models.ProfileEditUIModel
import models.ProfileExtraDataModel

internal class DownloadFullUserData(private val viewModel: PersonalInformationViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingState.postValue(true)

            // -UsuarioPerfil
            viewModel.dataProvider.getUserProfile(SimpleTokenRequest(viewModel.getToken()), ProfilePictureCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<ProfileEditUIModel>)
            // -USuario datos extra
            viewModel.dataProvider.getUserProfileExtraData(SimpleTokenRequest(viewModel.getToken()), ProfileExtraDataCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<ProfileExtraDataModel>)
            // -Paises
            viewModel.dataProvider.getCountryList(SimpleTokenRequest(viewModel.getToken()), ProfileCountriesCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<CountryListModel>)
            // -Provincias por Codigo Postal
            viewModel.dataProvider.getProvincesByZipCode(ProvincesRequestZipCode(viewModel.getToken(),(viewModel.dataProvider.getProfileModelUserData()?.addressZipCode)?:""),ProfileProvincesCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<AddressResponse>)
            // -Municipios por Codigo Postal
            viewModel.dataProvider.getMunicipesByZipCode(MunicipesRequestZipCode(viewModel.getToken(),(viewModel.dataProvider.getProfileModelUserData()?.addressZipCode)?:""),ProfileMunicipalitiesCallback(viewModel) as DataSourceCallbacks.ApiResponseCallback<MunicipesListModel>)
            // -tiposDocumantos
            val profile = viewModel.dataProvider.getProfileModelUserData()
            // If the provider holds no profile model, the safe call skips this assignment and null
            // is written back on the next line.
            profile?.documentTypeList= viewModel.dataProvider.getDocumentTypes()
            viewModel.dataProvider.setProfileModelUserData(profile)

            // Posts a fresh read from the provider rather than the local profile, so the screen
            // shows whatever the provider stores after the write.
            viewModel.profileData.postValue(viewModel.dataProvider.getProfileModelUserData())
            viewModel.loadingState.postValue(false)
        } catch (e: ServiceException) {
            viewModel.loadingState.postValue(false)
            // The retry relaunches the whole invoke on the IO dispatcher in viewModelScope, so
            // every request runs again from the first.
            e.errorModel.retryAction = { viewModel.viewModelScope.launch(Dispatchers.IO) { invoke() } }

            e.errorModel.isRetryable = true;
            viewModel.errorState.postValue(e.errorModel)
        }
    }
}
