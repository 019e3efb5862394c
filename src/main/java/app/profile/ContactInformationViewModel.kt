/*
 * Backs a contact-information screen: it validates a zip code, loads the province and municipality
 * choices for it, and saves profile edits. Each public method starts a coroutine on the IO
 * dispatcher, builds a request with the current token and hands it to dataProvider along with a
 * callback. Results leave only through LiveData: stateLiveData, messageLiveData and
 * profileModelLiveData here, and resultState and errorState from the base class. Failures are
 * posted as ErrorModel objects whose retry action re-runs the same operation with the same input.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.security.ServiceException
import app.ui.base.BaseViewModel
import errors.ErrorModel
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.mapper.profile.UpdateProfileMapper
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.MunicipesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ValidatePostalCodeRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AddressResponse
import models.MunicipesListModel
import models.ProfileModel
import models.ViewStateModel

class ContactInformationViewModel(
    application: Application,
    dataProvider: DataProvider,
    encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager
) : BaseViewModel(application, dataProvider, encryptedSharedPreferencesManager) {
    val profileModelLiveData: MutableLiveData<ProfileModel> = MutableLiveData<ProfileModel>()
    @JvmField val defaultState: ViewStateModel = ViewStateModel()
    val stateLiveData: MutableLiveData<ViewStateModel> = MutableLiveData<ViewStateModel>()
    @JvmField val messageLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    @JvmField var zipCodeValid: Boolean = true

    fun loadSpinnerDataFromZipCode(zipCode: String) {
        // Loading is shown before validation; the outcome goes to ZipCodeValidationCallback, which
        // gets this view model and the zip code.
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val validationRequest = ValidatePostalCodeRequest(getToken(), zipCode)

            // The callback object is cast to the Boolean response callback that verifyPostalCode
            // expects.
            dataProvider.verifyPostalCode(validationRequest, ZipCodeValidationCallback(
                this@ContactInformationViewModel,
                zipCode
            ) as DataSourceCallbacks.ApiResponseCallback<Boolean>
            )
        }

    }

    fun saveProfileData(profileModel: ProfileModel) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val updateProfileMapper = UpdateProfileMapper()
            // The mapper's result is forced non-null, so a null mapping throws
            // NullPointerException inside the coroutine.
            val updateRequest = UpdateProfileRequest(getToken(), updateProfileMapper.toRquest(profileModel)!!)
            dataProvider.updateProfileData(updateRequest, object : DataSourceCallbacks.ApiResponseCallback<Unit> {
                override fun onResponseCallbackSuccess(responseModel: Unit) {
                    // Success posts null, so resultState marks completion without carrying any
                    // data.
                    resultState.postValue(null)
                }

                override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) {
                    // The retry closure captures the same profileModel, so a retry resends exactly
                    // the same edits.
                    errorModel.retryAction = { this@ContactInformationViewModel.saveProfileData(profileModel) }
                    errorModel.isRetryable = true
                    errorState.postValue(errorModel)
                }

                // A failure is handled the same way as an unsuccessful response: retryable, with
                // the same retry action.
                override fun onResponseCallbackFailure(errorModel: ErrorModel) {
                    errorModel.retryAction = { this@ContactInformationViewModel.saveProfileData(profileModel) }
                    errorModel.isRetryable = true
                    errorState.postValue(errorModel)
                }
            })
            // Runs once updateProfileData returns, whichever callback was invoked.
            hideLoading()
        }
    }

    /**
     * Province and municipality lookups run one after the other, each request built with its own
     * getToken call.
     */
    fun downloadProvinceAndMunicipeByZipCode(zipCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val provincesRequest = ProvincesRequestZipCode(getToken(), zipCode = zipCode)
                dataProvider.getProvincesByZipCode(provincesRequest, ZipCodeProvincesCallback(this@ContactInformationViewModel) as DataSourceCallbacks.ApiResponseCallback<AddressResponse>)

                val municipesRequest = MunicipesRequestZipCode(getToken(), zipCode = zipCode)
                dataProvider.getMunicipesByZipCode(municipesRequest, ZipCodeMunicipalitiesCallback(this@ContactInformationViewModel) as DataSourceCallbacks.ApiResponseCallback<MunicipesListModel>)

                // Posts the shared defaultState instance itself, not a copy, so observers all see
                // the same object.
                stateLiveData.postValue(this@ContactInformationViewModel.defaultState)
                hideLoading()
            } catch (e: ServiceException) {
                hideLoading()
                // Retrying re-validates the zip code from the start
                e.errorModel.retryAction = { loadSpinnerDataFromZipCode(zipCode) }
                errorState.postValue(e.errorModel)
            }
        }
    }
}
