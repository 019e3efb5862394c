/*
 * Exercises the contact tab of the profile screen end to end against the test backend. Each test
 * logs in as one account, opens MainActivity, walks the drawer to the profile and its second page,
 * and edits fields through the real views. It then reads back what the backend stored. The profile
 * read before each test is written back after it, and settle runs after each test so late network
 * replies land in the test that caused them. Data-layer calls go through call, and looper idling
 * and waitFor pace each step while the view model loads in the background.
 */
package es.telsania.voluntariado.android.ui

import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.web.WebViewFragment
import app.profile.ContactInformationFragment
import app.profile.ContactInformationViewModel
import app.ui.base.BaseActivity
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.TestBackend.waitFor
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import es.telsania.voluntariado.android.data.repository.mapper.profile.UpdateProfileMapper
import es.telsania.voluntariado.android.databinding.FragmentContactInformationBinding
import es.telsania.voluntariado.android.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import models.ProfileEditUIModel
import models.ProfileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.LoginUserModel

/** Job 18: the contact tab of "My profile", from the main screen after a login against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactDataTest {
    private lateinit var dataProvider: DataProvider
    /**
     * main and contact are set only by openContactTab, so each test calls it before touching
     * binding or viewModel.
     */
    private lateinit var main: MainActivity
    private lateinit var contact: ContactInformationFragment
    private lateinit var session: LoginUserModel
    /** Jordi's profile as the backend held it before the test; put back afterwards for the other tests. */
    private lateinit var original: ProfileModel

    /**
     * Read afresh from the current fragment on each use and cast to the contact types; they fail
     * until openContactTab has set contact.
     */
    private val binding get() = contact.binding as FragmentContactInformationBinding
    private val viewModel get() = contact.viewModel as ContactInformationViewModel

    /**
     * JUnit 4 fixes no order between this and restoreProfile, so settle may wait before or after
     * the profile is written back.
     */
    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        // freshStart leaves no stored login or profile and only the language in the preferences;
        // the login is then stored by hand so MainActivity starts as a logged-in user.
        TestBackend.freshStart("es_ES")
        dataProvider = TestBackend.dataProvider()
        session = call { dataProvider.doLogin(LoginRequest("jordi.puig@example.org", "Secreta5678", "es_ES"), it) }
        dataProvider.setLoginUserModel(session)
        // Read before any edit, so restoreProfile can write it back and the shared account stays
        // the same for the other tests.
        original = backendProfile()
    }

    @After
    fun restoreProfile() {
        // Runs even when a test fails midway, and it takes the token from session, so it still
        // works after a test has stored an expired copy.
        call<Unit> { dataProvider.updateProfileData(UpdateProfileRequest(session.token, UpdateProfileMapper().toRquest(original)), it) }
    }

    /**
     * runBlocking returns only after block ends; result!! fails when success never fired, and
     * unsuccess or failure throws an AssertionError carrying the error code.
     */
    private fun <T> call(block: suspend (DataSourceCallbacks.ApiResponseCallback<T>) -> Unit): T {
        var result: T? = null
        runBlocking {
            block(object : DataSourceCallbacks.ApiResponseCallback<T> {
                override fun onResponseCallbackSuccess(data: T) { result = data }
                override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
                override fun onResponseCallbackFailure(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
            })
        }
        return result!!
    }

    private fun backendProfile(): ProfileModel =
        call<ProfileEditUIModel> { dataProvider.getUserProfile(SimpleTokenRequest(session.token), it) }.profile

    /**
     * Null when no fragment with that tag is attached, which is how the tests check that a dialog
     * has closed.
     */
    private fun dialog(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Main screen after the login, drawer -> my profile -> contact tab; waits for the lookup of the stored postal code. */
    private fun openContactTab() {
        // setup runs the activity through create, start and resume; the start-up load continues in
        // the background, so the wait holds until the cached profile has its document types and
        // the drawer adapter exists.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("start-up load") { dataProvider.profileModelUserData?.documentTypeList != null && main.menuAdapter != null }
        val drawer = main.binding.expLeftDrawer
        // The entry is found by its key, not by a fixed position, within whichever group holds it.
        val group = main.menuAdapter.menuItemList.indexOfFirst { it.subItems.any { s -> s.key == "menu_my_profile" } }
        val child = main.menuAdapter.menuItemList[group].subItems.indexOfFirst { it.key == "menu_my_profile" }
        drawer.expandGroup(group)
        // performItemClick takes a flat list position, which counts only the rows of expanded
        // groups, so the group must be expanded before the packed child position is converted.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val profile = main.supportFragmentManager.findFragmentByTag("profile_fragment")!!
        // Page 1 of the pager is the contact tab; the idle lets the pager attach its fragment
        // before the child fragment manager is searched.
        profile.requireView().findViewById<ViewPager2>(R.id.vp_profile)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        contact = profile.childFragmentManager.fragments.filterIsInstance<ContactInformationFragment>().single()
        // Opening the tab looks up the stored postal code, so the wait lasts until a state is
        // posted and loading is off and the spinners hold their final items.
        waitFor("lookup of the stored postal code") { viewModel.stateLiveData.value != null && viewModel.loadingState.value == false }
    }

    /**
     * Clearing and then appending one character at a time runs the text watchers per keystroke as
     * typing would; for example "622111000" ends as "622 11 10 00".
     */
    private fun type(field: TextView, text: String) {
        field.text = ""
        text.forEach { field.append(it.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun select(spinner: android.widget.Spinner, name: String) {
        // Matches on the shown item text; first throws NoSuchElementException when no item has
        // that name.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == name })
    }

    /**
     * Country, province, city and road type, in that order, as their spinners show them.
     */
    private fun selected() = with(binding) { listOf(spCountry, spProvince, spCity, spRoadType).map { it.selectedItem.toString() } }

    /** Save, the information dialog that confirms it (closed with its button), and the profile the backend then holds. */
    private fun saveAndConfirm(): ProfileModel {
        // The information dialog must carry the localized success title, and its button must
        // remove the dialog fragment before the backend's profile is read.
        binding.btnSave.performClick()
        waitFor("information dialog") { dialog("INFORMATION_FRAGMENT_DIALOG_TAG")?.dialog != null }
        val info = dialog("INFORMATION_FRAGMENT_DIALOG_TAG")!!.dialog!!
        assertEquals(main.getLocalizedString(R.string.dialog_correct_title_text), info.findViewById<TextView>(R.id.tvSuccessTitle)!!.text.toString())
        info.findViewById<TextView>(R.id.btAccept)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog("INFORMATION_FRAGMENT_DIALOG_TAG"))
        return backendProfile()
    }

    @Test
    fun contactTabShowsTheProfileSavesTheEditsAndCancelOpensTheActivities() {
        openContactTab()
        val b = binding
        // Every field and spinner starts from the profile the backend held before the test.
        assertEquals(listOf(original.email, original.phone, original.phoneAlt, original.addressZipCode, original.addressStreetName, original.addressNumber, original.addressFloor),
            listOf(b.etEmail, b.etPhone, b.etOtherPhone, b.etPostalCode, b.etStreet, b.etNumber, b.etFlat).map { it.text.toString() })
        assertEquals(listOf(original.addressCountry, original.addressProvince, original.addressMunicipality, original.addressStreetTypeSelected).map { it.name }, selected())

        // Phone numbers are grouped while typed; the email is checked when focus leaves it.
        type(b.etPhone, "622111000")
        assertEquals("622 11 10 00", b.etPhone.text.toString())
        type(b.etOtherPhone, "+34933111222")
        assertEquals("+34 933 11 12 22", b.etOtherPhone.text.toString())
        // Focus is given to the email field and then moved away, so the check that runs on focus
        // loss sees the incomplete address.
        b.etEmail.requestFocus()
        b.etEmail.setText("jordi.puig@")
        b.etStreet.requestFocus()
        assertEquals(main.getLocalizedString(R.string.profile_contact_info_email_error), b.etEmail.error.toString())
        b.etEmail.setText("jordi@example.net")
        select(b.spRoadType, "Plaza")
        b.etStreet.setText("Mayor")
        b.etFlat.setText("2-2")

        // The phones are stored as formatted while typing, spaces included, and the postal code is
        // kept.
        val saved = saveAndConfirm()
        assertEquals(listOf("jordi@example.net", "622 11 10 00", "+34 933 11 12 22", original.addressZipCode, "Mayor", "2-2"),
            listOf(saved.email, saved.phone, saved.phoneAlt, saved.addressZipCode, saved.addressStreetName, saved.addressFloor))
        // Country, province and city keep the original ids; only the road type changes, to the one
        // chosen above.
        assertEquals(listOf(original.addressCountry.id, original.addressProvince.id, original.addressMunicipality.id, 3L),
            listOf(saved.addressCountry.id, saved.addressProvince.id, saved.addressMunicipality.id, saved.addressStreetTypeSelected.id).map { it.toLong() })

        // Cancel leaves the profile for the dashboard fragment, whose web view is expected to load
        // the activities list.
        b.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dashboard_fragment", main.fragment.tag)
        assertEquals("https://www.main-site.example/es/group/voluntariado/actividades-voluntario#/list?misActividades=false",
            shadowOf((main.fragment as WebViewFragment).getWebView()).lastLoadedUrl)
    }

    @Test
    fun invalidPostalCodeShowsItsErrorAndIsNotSavedValidOneFillsProvinceAndCity() {
        openContactTab()
        val b = binding
        val before = selected()
        // An unknown code shows its error, leaves the spinners as they were, and is not saved: the
        // backend keeps the original code.
        type(b.etPostalCode, "99999")
        waitFor("postal code error") { b.tilPostalCode.error != null }
        assertEquals(main.getLocalizedString(R.string.profile_contact_info_invalid_zip_error), b.tilPostalCode.error.toString())
        assertEquals(before, selected())
        assertEquals(original.addressZipCode, saveAndConfirm().addressZipCode)

        // A valid code clears the error at once; the province and city follow only after the
        // lookup, hence the wait, and the save stores the code with their ids.
        type(b.etPostalCode, "17190")
        assertNull(b.tilPostalCode.error)
        waitFor("provinces of 17190") { b.spProvince.selectedItem.toString() == "Girona" }
        assertEquals("Salt", b.spCity.selectedItem.toString())
        val saved = saveAndConfirm()
        assertEquals("17190", saved.addressZipCode)
        assertEquals(listOf(17L, 1702L), listOf(saved.addressProvince.id, saved.addressMunicipality.id).map { it.toLong() })
    }

    @Test
    fun failedSaveOffersRetryWhichSavesAgain() {
        openContactTab()
        binding.etStreet.setText("Nou")
        // The session is no longer known to the backend: the save is refused.
        dataProvider.setLoginUserModel(session.copy(token = "expired"))
        // The save goes out with the expired token and is refused, so the error dialog offers a
        // visible retry, no information dialog appears, and the backend's street is unchanged.
        binding.btnSave.performClick()
        waitFor("error dialog") { dialog(BaseActivity.ERROR_DIALOG_FRAGMENT_TAG)?.dialog != null }
        val error = dialog(BaseActivity.ERROR_DIALOG_FRAGMENT_TAG)!!.dialog!!
        val retry = error.findViewById<TextView>(R.id.btRetry)!!
        assertEquals(android.view.View.VISIBLE, retry.visibility)
        assertNull(dialog("INFORMATION_FRAGMENT_DIALOG_TAG"))
        assertNotEquals("Nou", backendProfile().addressStreetName)

        // The real session is stored again before the retry, and the retried save then succeeds,
        // so the retry uses the login stored at that moment.
        dataProvider.setLoginUserModel(session)
        retry.performClick()
        waitFor("information dialog") { dialog("INFORMATION_FRAGMENT_DIALOG_TAG")?.dialog != null }
        // A successful retry closes the error dialog and shows the information dialog in its
        // place.
        assertNull(dialog(BaseActivity.ERROR_DIALOG_FRAGMENT_TAG))
        val info = dialog("INFORMATION_FRAGMENT_DIALOG_TAG")!!.dialog!!
        assertEquals(main.getLocalizedString(R.string.dialog_correct_title_text), info.findViewById<TextView>(R.id.tvSuccessTitle)!!.text.toString())
        assertEquals("Nou", backendProfile().addressStreetName)
    }
}
