package mainmenu

import app.security.ServiceException
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode
import es.telsania.voluntariado.android.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Start-up load of the main screen, launched on the IO dispatcher: builds the drawer menu, pushes
 * the stored language to the server, then caches the user's profile, extra data, countries, the
 * provinces and municipalities of the profile's postal code and the document types. The callbacks
 * throw ServiceException on an error; it ends the load and is posted as the error state. LiveData
 * is only posted, never set, from here.
 */
class MenuLoadCoroutine(
    private val viewModel: MenuViewModel,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadMenu(activity)
        val dataProvider = viewModel.dataProvider
        try {
            // syncLanguage is Java with an explicit continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { MenuViewModel.syncLanguage(viewModel, it) }

            viewModel.loadingState.postValue(true)
            // -UsuarioPerfil
            dataProvider.getUserProfile(SimpleTokenRequest(viewModel.token), typed(ProfileModelCallback(viewModel)))
            // -USuario datos extra
            dataProvider.getUserProfileExtraData(SimpleTokenRequest(viewModel.token), typed(ExtraDataCallback(viewModel)))
            // -Paises
            dataProvider.getCountryList(SimpleTokenRequest(viewModel.token), typed(CountryListCallback(viewModel)))
            // -Provincias y municipios por Codigo Postal
            val zipCode = dataProvider.getProfileModelUserData()?.addressZipCode ?: ""
            dataProvider.getProvincesByZipCode(ProvincesRequestZipCode(viewModel.token, zipCode), typed(ProvincesCallback(viewModel)))
            dataProvider.getMunicipesByZipCode(MunicipesRequestZipCode(viewModel.token, zipCode), typed(MunicipesCallback(viewModel)))
            // -tiposDocumentos
            val profile = dataProvider.getProfileModelUserData()
            profile?.documentTypeList = dataProvider.getDocumentTypes()
            dataProvider.setProfileModelUserData(profile)
            viewModel.loadingState.postValue(false)
        } catch (e: ServiceException) {
            viewModel.loadingState.postValue(false)
            viewModel.errorState.postValue(e.errorModel)
        }
    }

    // The mainmenu callbacks are raw Java callbacks; each takes the response type of its request.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(callback: DataSourceCallbacks.ApiResponseCallback<*>) =
        callback as DataSourceCallbacks.ApiResponseCallback<T>
}
