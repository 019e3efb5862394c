/*
 * Drives DataProvider over HTTP against the test backend and checks each outcome route. A login
 * gives a session whose token opens the profile, and server error codes arrive through the
 * unsuccess callback. An exception thrown from a callback leaves the call still carrying the
 * server code, an unreachable host lands in the failure callback, and a saved profile is read
 * back. Each call runs inside runBlocking, so the callback has fired by the time the assertions
 * read the Outcome.
 */
package es.telsania.voluntariado.android.data

import app.security.ServiceException
import errors.ErrorModel
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.mapper.profile.UpdateProfileMapper
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProvincesRequestZipCode
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ValidatePostalCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import user.LoginUserModel

/** The data layer as the app joins it (DataProvider -> RemoteDataSource -> Retrofit) against the backend stand-in. */
class DataLayerTest {

    /** Records which of the three outcomes a call reported. */
    private class Outcome<T> : DataSourceCallbacks.ApiResponseCallback<T> {
        /**
         * Each field stays null unless its own callback fired, so a test can check both the route
         * it expects and the emptiness of the others.
         */
        var data: T? = null
        var unsuccess: ErrorModel? = null
        var failure: ErrorModel? = null
        override fun onResponseCallbackSuccess(data: T) { this.data = data }
        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) { unsuccess = errorModel }
        override fun onResponseCallbackFailure(errorModel: ErrorModel) { failure = errorModel }
    }

    companion object {
        /**
         * Shared by every test; startBackend starts the server before joining the data layer, so
         * the URL property is already set when the singletons are first asked for.
         */
        private lateinit var dataProvider: DataProvider

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
            dataProvider = TestBackend.dataProvider()
        }
    }

    /**
     * Returns the recorded outcome after the login has run to its end; tests override the
     * credentials to log in as a second account or to send a wrong password.
     */
    private fun login(email: String = "ana.garcia@example.org", password: String = "Clave1234"): Outcome<LoginUserModel> {
        val outcome = Outcome<LoginUserModel>()
        runBlocking { dataProvider.doLogin(LoginRequest(email, password, "ca_ES"), outcome) }
        return outcome
    }

    @Test
    fun loginMapsTheSessionAndTheTokenOpensTheProfile() {
        // The !! fails the test when the login went to another callback and data stayed null.
        val session = login().data!!
        assertTrue(session.token.isNotEmpty())
        assertTrue(session.agreementAccepted)

        val profile = Outcome<models.ProfileEditUIModel>()
        runBlocking { dataProvider.getUserProfile(SimpleTokenRequest(session.token), profile) }
        val model = profile.data!!.profile
        assertEquals("Ana", model.name)
        assertEquals("08001", model.addressZipCode)
        assertEquals("Barcelona", model.addressProvince.name)
        // The main territory is flagged as such, not as selected.
        val main = model.territories.single { it.isMainTerritory }
        assertEquals(1, main.id)
        assertFalse(main.selected)
    }

    @Test
    fun serverErrorCodesReachTheCallback() {
        // A wrong password is refused by the server, and its code reaches the unsuccess callback
        // unchanged.
        assertEquals("70", login(password = "wrong").unsuccess!!.code)

        val unknownToken = Outcome<settings.ConfigurationModel>()
        // An unknown token is a server refusal, not a transport failure, so failure must stay
        // null.
        runBlocking { dataProvider.getConfiguration(SimpleTokenRequest("noToken"), unknownToken) }
        assertEquals("2", unknownToken.unsuccess!!.code)
        assertEquals(null, unknownToken.failure)
    }

    @Test
    fun serviceExceptionOfAnUnsuccessCallbackKeepsTheServerCode() {
        // Both error callbacks rethrow as ServiceException, showing that the exception leaves
        // runBlocking with the server's code intact.
        val throwing = object : DataSourceCallbacks.ApiResponseCallback<settings.ConfigurationModel> {
            override fun onResponseCallbackSuccess(data: settings.ConfigurationModel) = fail()
            override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = throw ServiceException(errorModel)
            override fun onResponseCallbackFailure(errorModel: ErrorModel) = throw ServiceException(errorModel)
        }
        try {
            runBlocking { dataProvider.getConfiguration(SimpleTokenRequest("noToken"), throwing) }
            fail()
        } catch (e: ServiceException) {
            assertEquals("2", e.errorModel.code)
        }
    }

    @Test
    fun networkFailureGoesToTheFailureCallback() {
        // remoteDataSourceAt builds a separate data source for this address and puts the URL
        // property back afterwards, so the shared dataProvider keeps using the backend.
        val unreachable = TestBackend.remoteDataSourceAt("http://127.0.0.1:9/api/")
        val outcome = Outcome<LoginUserModel>()
        // A host that does not answer must end in the failure callback, with unsuccess left null.
        runBlocking { unreachable.doLogin(LoginRequest("a@b.c", "x", "ca_ES"), outcome) }
        assertEquals("", outcome.failure!!.code)
        assertEquals(null, outcome.unsuccess)
    }

    @Test
    fun profileSaveIsReadBackAndPostalCodesComeFromTheData() {
        // A second account is used, so the phone change leaves the first test's profile as it
        // expects.
        val token = login("jordi.puig@example.org", "Secreta5678").data!!.token
        val read = Outcome<models.ProfileEditUIModel>()
        runBlocking { dataProvider.getUserProfile(SimpleTokenRequest(token), read) }
        val model = read.data!!.profile
        model.phone = "611222333"
        val saved = Outcome<Unit>()
        // The model read back, with only the phone changed, becomes the save request through
        // UpdateProfileMapper.toRquest; a save that succeeds reports Unit.
        runBlocking { dataProvider.updateProfileData(UpdateProfileRequest(token, UpdateProfileMapper().toRquest(model)), saved) }
        assertEquals(Unit, saved.data)

        val again = Outcome<models.ProfileEditUIModel>()
        runBlocking { dataProvider.getUserProfile(SimpleTokenRequest(token), again) }
        assertEquals("611222333", again.data!!.profile.phone)

        // Both postal codes answer through the success callback, true for a known code and false
        // for an unknown one, so an unknown code is not an unsuccess.
        val valid = Outcome<Boolean>()
        val invalid = Outcome<Boolean>()
        val provinces = Outcome<models.AddressResponse>()
        runBlocking {
            dataProvider.verifyPostalCode(ValidatePostalCodeRequest(token, "08001"), valid)
            dataProvider.verifyPostalCode(ValidatePostalCodeRequest(token, "99999"), invalid)
            dataProvider.getProvincesByZipCode(ProvincesRequestZipCode(token, "28001"), provinces)
        }
        assertEquals(true, valid.data)
        assertEquals(false, invalid.data)
        // The provinces for a postal code come from the backend's data, here a single province.
        assertEquals(listOf("Madrid"), provinces.data!!.provincesList.map { it.name })
    }
}
