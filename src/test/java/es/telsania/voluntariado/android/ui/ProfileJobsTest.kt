/*
 * Drives the app's screens under Robolectric against a test backend, covering the profile's
 * personal data tab and the territories picker. Before each test, setUp resets the backend and
 * logs the test user in, so MainActivity starts with a token. Each test then builds the main
 * screen, waits for its start-up load, opens the profile through the drawer and works the tab's
 * views directly. Results are checked in the views, in the cached profile the app fills on the
 * shared DataProvider, and in what backendProfile reads back from the server. Tests that save
 * first snapshot the server profile into saved, and restoreBackend writes it back afterwards so
 * later tests see the seeded data.
 */
package es.telsania.voluntariado.android.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.web.WebViewFragment
import app.dialog.ErrorDialogFragment
import app.dialog.InformationDialogFragment
import app.profile.ContactInformationFragment
import app.profile2.PersonalInformationFragment
import app.ui.base.BaseActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import delegations.DelegationsFragment
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.TestBackend.waitFor
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.mapper.profile.UpdateProfileMapper
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileRequest
import es.telsania.voluntariado.android.databinding.DelegationsBinding
import es.telsania.voluntariado.android.databinding.FragmentPersonalInformationBinding
import es.telsania.voluntariado.android.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import models.ProfileModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import user.LoginUserModel
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.text.SimpleDateFormat
import javax.imageio.ImageIO

/** Jobs 15 to 17: my profile, its personal data tab and the territories picker. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Taken from TestBackend after each fresh start. The tests read state the screens leave on it,
     * such as profileModelUserData, so it is shared with the app under test.
     */
    private lateinit var dataProvider: DataProvider
    /** Ana's profile on the backend before a test that saves, put back after it. */
    private var saved: ProfileModel? = null

    /**
     * Runs after every test. JUnit sets no order between this method and restoreBackend, so
     * neither may rely on the other having run.
     */
    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        // Must come before dataProvider is fetched and before the login, which both depend on the
        // backend's fresh state.
        TestBackend.freshStart("es_ES")
        dataProvider = TestBackend.dataProvider()
        // FileProvider keeps the roots of the first test's files folder, which changes from test to test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Logging in here, before any activity is built, means MainActivity's start-up load
        // already has a token to use.
        login("ana.garcia@example.org", "Clave1234")
    }

    @After
    fun restoreBackend() {
        // Only tests that took a snapshot in saved reach the calls below.
        val original = saved ?: return
        val token = dataProvider.loginUserModel.token
        runBlocking {
            // The snapshot is turned back into an update request by the app's own mapper, whose
            // result must be non-null. Outcome throws on any unsuccessful answer, so a failed
            // restore fails the test rather than leaving altered data behind.
            dataProvider.updateProfileData(UpdateProfileRequest(token, UpdateProfileMapper().toRquest(original)!!), Outcome())
            dataProvider.setProfilePicture(ProfilePictureRequest(token, original.avatar ?: ""), Outcome())
        }
    }

    /**
     * Adapts the app's three-way callback to a single value. The result is read only after the
     * runBlocking call that delivered it returns.
     */
    private class Outcome<T> : DataSourceCallbacks.ApiResponseCallback<T> {
        var data: T? = null
        override fun onResponseCallbackSuccess(data: T) { this.data = data }
        /**
         * Both non-success paths throw with the error's code. Inside runBlocking this ends the
         * calling test at once.
         */
        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
        override fun onResponseCallbackFailure(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
    }

    private fun login(email: String, password: String) {
        val outcome = Outcome<LoginUserModel>()
        runBlocking { dataProvider.doLogin(LoginRequest(email, password, "es_ES"), outcome) }
        // The `!!` fails here if the login callback has not delivered a user by the time
        // runBlocking returns.
        dataProvider.setLoginUserModel(outcome.data!!)
    }

    /** Ana's profile as the backend has it now. */
    private fun backendProfile(): ProfileModel {
        // Reads the server's copy, not profileModelUserData. This lets tests tell what was really
        // stored apart from what the app keeps in memory.
        val outcome = Outcome<models.ProfileEditUIModel>()
        runBlocking { dataProvider.getUserProfile(SimpleTokenRequest(dataProvider.loginUserModel.token), outcome) }
        return outcome.data!!.profile
    }

    /**
     * Runs everything queued on the main looper. Clicks and fragment changes in these tests only
     * take effect after this call or after waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen after the login, with its start-up load done. */
    private fun mainScreen(): MainActivity {
        // setup() takes the activity through create, start and resume before anything is checked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer helper needs menuAdapter, and the personal tab needs the document types. This
        // wait keeps both from being read while still null.
        waitFor("start-up load") { dataProvider.profileModelUserData?.documentTypeList != null && main.menuAdapter != null }
        return main
    }

    /** Drawer -> my profile; returns the profile screen. */
    private fun openMyProfile(main: MainActivity): profile.ProfileFragment {
        val drawer = main.binding.expLeftDrawer
        // Finds the menu entry by key, not by position, so a reordered menu still works. If the
        // key is missing, indexOfFirst gives -1 and the next line throws.
        val group = main.menuAdapter.menuItemList.indexOfFirst { it.subItems.any { s -> s.key == "menu_my_profile" } }
        val child = main.menuAdapter.menuItemList[group].subItems.indexOfFirst { it.key == "menu_my_profile" }
        // A child has a flat list position only while its group is expanded. Without this step,
        // getFlatListPosition would not point at the entry.
        drawer.expandGroup(group)
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        idle()
        // The tag is the one the activity gives the profile screen. A wrong tag makes the cast
        // fail on null.
        return main.supportFragmentManager.findFragmentByTag("profile_fragment") as profile.ProfileFragment
    }

    /** The personal data tab of the profile screen, once its form is filled. */
    private fun personalTab(profile: profile.ProfileFragment): PersonalInformationFragment {
        // The form is filled asynchronously. The wait ends once the tab holds profileData, and
        // idle() then lets the binding work that follows run.
        waitFor("personal tab") { profile.childFragmentManager.fragments.any { it is PersonalInformationFragment && it.profileData != null } }
        idle()
        return profile.childFragmentManager.fragments.filterIsInstance<PersonalInformationFragment>().single()
    }

    private fun PersonalInformationFragment.form() = binding as FragmentPersonalInformationBinding

    /** Picks the entry that shows [name], as a tap in the spinner's list does. */
    private fun choose(spinner: android.widget.Spinner, name: String) {
        // Matches on the entry's toString, as shown in the list. If no entry matches, first()
        // throws, so a renamed option fails loudly. idle() runs any queued selection callback
        // before the form is read.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == name })
        idle()
    }

    /**
     * Checks the text of the snackbar shown last in the activity's window, then lets it time out:
     * Material holds a snackbar that waits behind another only weakly, so a collection could drop it.
     */
    private fun assertSnackbar(main: MainActivity, expected: String) {
        // Half a second of clock lets the snackbar be added to the window before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Flattens the tree depth-first, with each group listed before its children. Because of
        // this order, the last snackbar text found is the one added most recently.
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        // If no snackbar is found, the expected text is compared with null, so the assertion fails
        // instead of throwing.
        assertEquals(expected, all(main.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }.lastOrNull()?.let { (it as TextView).text.toString() })
        // Four seconds outlasts a long snackbar. The next check in the same test therefore cannot
        // find this one still on screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    }

    /** A 400 x 200 JPEG whose EXIF says it is to be turned 90 degrees, as cameras write it. */
    private fun turnedPhoto(file: File): File {
        // The pictures folder may not exist yet in a fresh files directory.
        file.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", file)
        val exif = ExifInterface(file.path)
        // Only the EXIF tag marks the turn. The pixels stay 400 wide, so a correct result proves
        // the tab read the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
        exif.saveAttributes()
        return file
    }

    /** Width x height of the Base64 JPEG the tab keeps for the save. */
    private fun size(base64: String?): String = ImageIO.read(ByteArrayInputStream(Base64.decode(base64, 0))).let { "${it.width}x${it.height}" }

    /**
     * Gathers the text of every TextView in the tree depth-first, including buttons and edit
     * fields, which are TextViews too.
     */
    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myProfileShowsThreeTabsWithTheirTitles() {
        val main = mainScreen()
        val profile = openMyProfile(main)
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.tabs)!!
        // Titles are read through the activity's getLocalizedString, so the check follows the
        // es_ES locale set in setUp.
        assertEquals(listOf(R.string.profile_tab_1, R.string.profile_tab_2, R.string.profile_tab_3).map { main.getLocalizedString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = profile.requireView().findViewById<ViewPager2>(R.id.vp_profile)!!
        assertEquals(0, pager.currentItem)
        assertTrue(personalTab(profile).isResumed)
        // ViewPager2 creates and resumes the page's fragment only after the looper runs, which is
        // why idle() follows.
        pager.currentItem = 1
        idle()
        assertTrue(profile.childFragmentManager.fragments.any { it is ContactInformationFragment && it.isResumed })
        pager.currentItem = 2
        idle()
        assertTrue(profile.childFragmentManager.fragments.any { it is WebViewFragment && it.isResumed })
    }

    @Test
    fun personalDataIsFilledFromTheProfileAndSaved() {
        // Snapshot before any change, so restoreBackend can undo the save.
        saved = backendProfile()
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        val form = tab.form()
        assertEquals(listOf("Ana", "Garcia", "Lopez", "01/01/1990", "12345678Z"),
            listOf(form.etName, form.etFirstSurname, form.etSecondSurname, form.etBirthday, form.etDocumentNumber).map { it.text.toString() })
        assertEquals(listOf("Mujer", "M", "Empleado", "Empresa Uno"),
            listOf(form.spGender, form.spShirtSize, form.spAsotiationRelation, form.spEmployeeCompany).map { it.selectedItem.toString() })
        assertEquals(listOf("E0001", "1234", "Centro Norte"),
            listOf(form.etCorporateEmail, form.etOfficeNumber, form.etAttachedNumber).map { it.text.toString() })
        // The chips come from territoryAdapter, in the order the profile lists them.
        assertEquals(listOf("Cataluña", "Andalucía"), tab.territoryAdapter!!.items.map { it.name })

        form.etSecondSurname.setText("Lopez Ruiz")
        choose(form.spShirtSize, "L")
        form.etCorporateEmail.setText("ana.garcia@empresa.example")
        form.etAttachedNumber.setText("Centro Sur")
        form.btnSave.performClick()
        // The save answers asynchronously. The result dialog's tag marks that the backend call has
        // finished.
        waitFor("result dialog") { main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") as InformationDialogFragment
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains(main.getString(R.string.information_default_message)))

        val stored = backendProfile()
        assertEquals("Lopez Ruiz", stored.secondSurname)
        assertEquals(3L, stored.selectedPoloSize.id)
        // The corporate email field is stored as employeeId, and the attached number field as
        // companyCenter.
        assertEquals("ana.garcia@empresa.example", stored.employeeId)
        assertEquals("Centro Sur", stored.companyCenter)
        // The cast makes Kotlin pick assertEquals(Object, Object), so a nullable Long is compared
        // by value with the office loaded into the form.
        assertEquals(1234L, stored.companyOffice as Any?)
        // The contact email belongs to the contact tab: this tab leaves it as it was.
        assertEquals("ana.garcia@example.org", stored.email)

        // Accepting the result goes to the activities page.
        dialog.dialog!!.findViewById<View>(R.id.btAccept)!!.performClick()
        idle()
        // The dialog's accept button swaps the main fragment for the web page. idle() lets that
        // transaction run.
        assertTrue(main.fragment is WebViewFragment)
        assertTrue(shadowOf((main.fragment as WebViewFragment).getWebView()).lastLoadedUrl.contains("actividades-voluntario"))
    }

    @Test
    fun anIncompleteCachedProfileIsDownloadedAgain() {
        val main = mainScreen()
        // Dropping extraData from the cache makes it incomplete before the tab opens. The tab must
        // then fetch the profile again instead of filling its spinners from it.
        dataProvider.profileModelUserData.extraData = null
        val tab = personalTab(openMyProfile(main))
        // Shows the tab wrote the downloaded data back into the shared cache, not only into its
        // own form.
        assertTrue(dataProvider.profileModelUserData.extraData != null)
        assertEquals(listOf("Mujer", "M", "Empleado"),
            listOf(tab.form().spGender, tab.form().spShirtSize, tab.form().spAsotiationRelation).map { it.selectedItem.toString() })
    }

    @Test
    fun relationAndCompanyShowTheirFieldsAndClearTheOthers() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        val form = tab.form()
        fun shown(v: View) = v.visibility == View.VISIBLE
        // Lists the four text fields in a fixed order, so each step's expected list maps one to
        // one onto them.
        fun fields() = listOf(form.etCorporateEmail, form.etOfficeNumber, form.etAttachedNumber, form.etCollaboratingEntityCode).map { it.text.toString() }

        // Employee of a subsidiary: the employee block without the corporate email, all emptied.
        choose(form.spAsotiationRelation, "Empleado de filial")
        // The spinner choice is copied into profileData.selectedRelation as soon as it changes,
        // before any save.
        assertEquals(22576L, tab.profileData!!.selectedRelation.id)
        assertEquals(listOf(true, false, false), listOf(shown(form.llRelationsEmployee), shown(form.tilCorporateEmail), shown(form.llCollaboratingEntity)))
        assertEquals(listOf("", "", "", ""), fields())

        // Employee: with the corporate email; what was typed stays, the entity code goes.
        form.etCorporateEmail.setText("ana@empresa.example"); form.etOfficeNumber.setText("55"); form.etCollaboratingEntityCode.setText("77")
        choose(form.spAsotiationRelation, "Empleado")
        assertEquals(listOf(true, true, false), listOf(shown(form.llRelationsEmployee), shown(form.tilCorporateEmail), shown(form.llCollaboratingEntity)))
        // The typed email and office survive the switch, while the entity code typed as 77 is
        // emptied. Switching between the two employee relations clears only the field that leaves
        // view.
        assertEquals(listOf("ana@empresa.example", "55", "", ""), fields())

        // Company 1 asks for the attached number, any other for the office.
        choose(form.spEmployeeCompany, "Empresa Uno")
        assertEquals(listOf(true, false), listOf(shown(form.relativeGroup), shown(form.companyContainer)))
        choose(form.spEmployeeCompany, "Empresa Dos")
        // The company spinner updates selectedCompany the same way the relation spinner updates
        // selectedRelation.
        assertEquals(2L, tab.profileData!!.selectedCompany.id)
        assertEquals(listOf(false, true), listOf(shown(form.relativeGroup), shown(form.companyContainer)))

        // Collaborating entity: only its code, which keeps its text; the employee fields go.
        form.etCollaboratingEntityCode.setText("77")
        choose(form.spAsotiationRelation, "Entidad colaboradora")
        assertEquals(listOf(false, true), listOf(shown(form.llRelationsEmployee), shown(form.llCollaboratingEntity)))
        // Only the entity code keeps its text, 77. The three employee fields are emptied even
        // though the office held 55 before.
        assertEquals(listOf("", "", "", "77"), fields())

        // Relative and customer: neither block, everything emptied.
        for (relation in listOf("Familiar", "Cliente")) {
            // Both fields are refilled on each pass, so the emptying is proven for each relation
            // on its own.
            form.etOfficeNumber.setText("55"); form.etCollaboratingEntityCode.setText("77")
            choose(form.spAsotiationRelation, relation)
            assertEquals(listOf(false, false), listOf(shown(form.llRelationsEmployee), shown(form.llCollaboratingEntity)))
            assertEquals(listOf("", "", "", ""), fields())
        }
    }

    @Test
    fun aMissingRequiredFieldRefusesTheSaveWithItsMessage() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        val form = tab.form()
        // The same cached profile object is held across every save below. This shows that a
        // refused save has still copied the form into the cache.
        val profile = dataProvider.profileModelUserData

        // Employee of company 1 without an attached number: the office typed stays in the profile.
        form.etAttachedNumber.setText("")
        form.btnSave.performClick()
        idle()
        assertSnackbar(main, main.getString(R.string.error_empty_attached_number))
        // The emptied attached number becomes null in companyCenter, while the office from the
        // form stays at 1234.
        assertEquals(1234L, profile.companyOffice as Any?)
        assertNull(profile.companyCenter)

        form.etAttachedNumber.setText("Centro Norte")
        form.etCorporateEmail.setText("")
        form.btnSave.performClick()
        idle()
        assertSnackbar(main, main.getString(R.string.error_empty_email))

        // Employee of a subsidiary at company 2 without an office: the attached number stays.
        choose(form.spAsotiationRelation, "Empleado de filial")
        choose(form.spEmployeeCompany, "Empresa Dos")
        form.etAttachedNumber.setText("Centro Norte")
        form.btnSave.performClick()
        idle()
        assertSnackbar(main, main.getString(R.string.error_empty_office))
        // Here the office is null and the attached number kept, the reverse of the first case.
        assertNull(profile.companyOffice)
        assertEquals("Centro Norte", profile.companyCenter)

        choose(form.spAsotiationRelation, "Entidad colaboradora")
        form.btnSave.performClick()
        idle()
        assertSnackbar(main, main.getString(R.string.error_empty_collaboration_entity))

        // None of them reached the backend.
        assertEquals(22575L, backendProfile().selectedRelation.id)
        assertEquals("Centro Norte", backendProfile().companyCenter)
    }

    @Test
    fun birthdayFromThePickerAndARemovedChipAreSaved() {
        saved = backendProfile()
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        val form = tab.form()

        // A tap on the birthday field opens a MaterialDatePicker under the tag "DatePicker" in the
        // tab's parent manager.
        form.etBirthday.performClick()
        idle()
        val picker = tab.parentFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
        val root = picker.dialog!!.window!!.decorView
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        // Takes the first month grid in tree order that has a day 15. The test therefore does not
        // depend on which month the picker opens on.
        val month = all(root).filterIsInstance<GridView>().first { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == "15" } }
        val day = (0 until month.childCount).map { month.getChildAt(it) }.first { (it as? TextView)?.text == "15" }
        // An item click on the grid is how the calendar takes a day. Calling performClick on the
        // cell view would not select it.
        month.performItemClick(day, month.getPositionForView(day), 0)
        root.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        idle()
        val chosen = picker.selection as Long
        assertEquals(SimpleDateFormat("dd/MM/yyyy").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(chosen), form.etBirthday.text.toString())
        // Guards against the format check passing on a date from another day.
        assertTrue(form.etBirthday.text.startsWith("15/"))

        // The close mark of the Andalucía chip takes that territory away.
        form.rvChips.measure(0, 0); form.rvChips.layout(0, 0, 1000, 1000)
        val chip = (0 until form.rvChips.childCount).map { form.rvChips.getChildAt(it) }.first { texts(it).contains("Andalucía") }
        chip.findViewById<View>(R.id.ivClose)!!.performClick()
        // The chip is removed from territoryAdapter at once, without idling the looper.
        assertEquals(listOf("Cataluña"), tab.territoryAdapter!!.items.map { it.name })

        form.btnSave.performClick()
        waitFor("result dialog") { main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") != null }
        val stored = backendProfile()
        // The birth date is stored exactly as the picker's millisecond value.
        assertEquals(chosen, stored.birthDate)
        // Only the remaining chip's territory is sent, so one id is stored.
        assertEquals(listOf(1), stored.territories.map { it.id })
    }

    @Test
    fun anImageFromThePhotoPickerIsTurnedScaledAndSavedIntoTheHeader() {
        saved = backendProfile()
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        val form = tab.form()
        // On the test's default SDK the tap opens a plain content picker, with no permission
        // request in between.
        form.tvProfileSelectFile.performClick()
        idle()
        // Takes the intent the tab started for a result. The result below is delivered against it.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)

        val photo = turnedPhoto(File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gallery.jpg"))
        // The FileProvider authority is the package name. The uri stands in for what a gallery app
        // would return.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(main, main.packageName, photo)))
        // Idling runs the copy, the turn and the scale. The turned 200 x 400 image is scaled by
        // 512 / 200 = 2.56, which makes it 512 x 1024.
        idle()
        // 400 x 200 turned to 200 x 400, then 512 px wide.
        assertEquals("512x1024", size(tab.profileImage))

        // The drawer header has no image before the save. A drawable after it therefore comes from
        // the new avatar.
        assertNull(main.binding.navHeader.ivProfile.drawable)
        form.btnSave.performClick()
        waitFor("result dialog") { main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") != null }
        // The server stores the tab's Base64 with a JPEG data URI prefix added.
        assertEquals("data:image/jpeg;base64," + tab.profileImage, backendProfile().avatar)
        assertEquals("data:image/jpeg;base64," + tab.profileImage, dataProvider.profileModelUserData.avatar)
        // The header image is set asynchronously after the save, so it is waited for rather than
        // read at once.
        waitFor("header avatar") { main.binding.navHeader.ivProfile.drawable != null }
    }

    @Test
    fun aPickedImageThatCannotBeReadShowsAnError() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        tab.form().tvProfileSelectFile.performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult
        // The picked file is gone by the time the tab copies it.
        val gone = File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gone.jpg")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(main, main.packageName, gone)))
        idle()
        val error = main.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_DIALOG_FRAGMENT_TAG) as ErrorDialogFragment
        // A read failure shows the error dialog with the generic server code, not a separate image
        // error.
        assertEquals("generic_unsuccess_server", error.errorModel.code)
        // No partial image is kept after the failure.
        assertNull(tab.profileImage)
    }

    /** Answers the system's permission request as the permission screen does: all granted or all refused. */
    private fun answerPermissions(main: MainActivity, grant: Boolean): List<String> {
        // Skips any other started activities until the system's permission request. If none is
        // found, first() throws once the sequence ends at null.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = shadowOf(main).lastRequestedPermission.requestedPermissions
        // Builds one result per requested name, all the same, as the method's contract says.
        val results = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // The reply carries names and results in the extras the platform's permission activity
        // uses, so the activity's normal permission callback runs.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
        return names.toList()
    }

    /** Below Android 11 the picture goes through the permission request; the camera writes its photo to the app's file. */
    @Test
    fun belowAndroid11TheCameraPhotoNeedsThePermissionsAndARefusalIsExplained() {
        val main = mainScreen()
        val sdk = Build.VERSION.SDK_INT
        // Set after mainScreen so only the profile flow sees Android 10. The finally block puts
        // the real value back for the other tests in the same JVM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val tab = personalTab(openMyProfile(main))
            val form = tab.form()

            form.tvProfileSelectFile.performClick()
            idle()
            // All three permissions are asked in one request, and the refusal is given for all of
            // them.
            assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                answerPermissions(main, grant = false))
            val error = main.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_DIALOG_FRAGMENT_TAG) as ErrorDialogFragment
            assertEquals("no_permissions", error.errorModel.code)
            assertTrue(texts(error.dialog!!.window!!.decorView).contains(main.getString(R.string.dialog_error_no_permissions_message)))
            // After a refusal no picker or camera activity is started.
            assertNull(shadowOf(main).nextStartedActivityForResult)
            error.dismiss()
            idle()

            form.tvProfileSelectFile.performClick()
            idle()
            // Once granted, the tab goes on to a chooser without a second tap.
            answerPermissions(main, grant = true)
            val chooser = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            // The chooser's only extra entry is the camera capture intent. Its output uri is the
            // file the tab reads back later.
            val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The path segment is the FileProvider's pictures root, and the name is fixed, so each
            // camera shot overwrites the same file.
            assertEquals("content://${main.packageName}/pictures/profile_photo.jpg", output.toString())

            // The camera writes the photo to that file and answers without data.
            turnedPhoto(File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "profile_photo.jpg"))
            // The camera answers with no data. The tab must read the photo from the output file,
            // and it is turned and scaled to 512 x 1024 as in the gallery test.
            shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null)
            idle()
            assertEquals("512x1024", size(tab.profileImage))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun cancelGoesToTheActivitiesPage() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        tab.form().btnCancel.performClick()
        idle()
        // Cancel leaves without the result dialog that a save shows.
        assertNull(main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG"))
        assertTrue(main.fragment is WebViewFragment)
        assertTrue(shadowOf((main.fragment as WebViewFragment).getWebView()).lastLoadedUrl.contains("actividades-voluntario"))
    }

    private fun rows(list: RecyclerView): List<TextView> {
        // A 3000-pixel-high layout makes every row in these short lists bound. Each child is cast
        // to TextView, since the rows are plain TextViews.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun theTerritoriesPickerMovesSearchesAndHandsTheListBack() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        fun openPicker(): DelegationsBinding {
            tab.form().tvSelectDelegations.performClick()
            idle()
            // The picker is shown in the activity's manager, not the tab's, under the tag
            // "select_delegations".
            val picker = main.supportFragmentManager.findFragmentByTag("select_delegations") as DelegationsFragment
            val form = picker.binding as DelegationsBinding
            // The territory list loads asynchronously. The other list's adapter is set only once
            // it has arrived.
            waitFor("territories") { form.rvOtherDelegations.adapter != null }
            return form
        }
        val form = openPicker()
        fun names(list: RecyclerView) = rows(list).map { it.text.toString() }
        assertEquals(listOf("Cataluña", "Andalucía"), names(form.rvDelegationsSubscribed))
        assertEquals(listOf("Madrid", "Galicia", "Valencia"), names(form.rvOtherDelegations))

        // A tap moves a row to the other list, where it is appended at the end.
        rows(form.rvOtherDelegations).first { it.text == "Madrid" }.performClick()
        rows(form.rvDelegationsSubscribed).first { it.text == "Andalucía" }.performClick()
        assertEquals(listOf("Cataluña", "Madrid"), names(form.rvDelegationsSubscribed))
        assertEquals(listOf("Galicia", "Valencia", "Andalucía"), names(form.rvOtherDelegations))

        form.etSearch.setText("ma")
        form.ivSearch.performClick()
        // Searching for "ma" finds Madrid only, so the match ignores case. The filter applies to
        // both lists when the search icon is tapped.
        assertEquals(listOf("Madrid"), names(form.rvDelegationsSubscribed))
        assertEquals(emptyList<String>(), names(form.rvOtherDelegations))
        form.etSearch.setText("")
        // Emptying the search text restores both full lists without another tap on the icon.
        assertEquals(listOf("Cataluña", "Madrid"), names(form.rvDelegationsSubscribed))
        assertEquals(listOf("Galicia", "Valencia", "Andalucía"), names(form.rvOtherDelegations))

        // A tap during a search stays once the search is cleared.
        form.etSearch.setText("ga")
        form.ivSearch.performClick()
        rows(form.rvOtherDelegations).first { it.text == "Galicia" }.performClick()
        assertEquals(listOf("Galicia"), names(form.rvDelegationsSubscribed))
        form.etSearch.setText("")
        // The row moved during the search is appended to the full subscribed list once the search
        // ends.
        assertEquals(listOf("Cataluña", "Madrid", "Galicia"), names(form.rvDelegationsSubscribed))
        assertEquals(listOf("Valencia", "Andalucía"), names(form.rvOtherDelegations))

        // Save while a search shows part of the list hands back every subscribed territory.
        form.etSearch.setText("cat")
        form.ivSearch.performClick()
        form.btnSave.performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("select_delegations"))
        // The tab receives every subscribed territory, not just the one the search showed. The
        // picker is popped, and the tab is resumed again.
        assertEquals(listOf("Cataluña", "Madrid", "Galicia"), tab.territoryAdapter!!.items.map { it.name })
        assertTrue(tab.isResumed)

        // Opened again, the picker offers the dropped territory among the others.
        val again = openPicker()
        assertEquals(listOf("Cataluña", "Madrid", "Galicia"), names(again.rvDelegationsSubscribed))
        // Andalucía, dropped earlier, now sits among the others, ahead of Valencia.
        assertEquals(listOf("Andalucía", "Valencia"), names(again.rvOtherDelegations))
    }

    @Test
    fun thePickerViewMadeAgainListsEachTerritoryOnce() {
        val main = mainScreen()
        personalTab(openMyProfile(main)).form().tvSelectDelegations.performClick()
        idle()
        val picker = main.supportFragmentManager.findFragmentByTag("select_delegations") as DelegationsFragment
        waitFor("territories") { (picker.binding as DelegationsBinding).rvOtherDelegations.adapter != null }
        // The view goes and comes back, as on a return through the back stack, while the fragment stays.
        main.supportFragmentManager.beginTransaction().detach(picker).commitNow()
        main.supportFragmentManager.beginTransaction().attach(picker).commitNow()
        // Lets any reload started by the new view finish. The lists are then checked for
        // territories added a second time.
        TestBackend.settle()
        val form = picker.binding as DelegationsBinding
        assertEquals(listOf("Cataluña", "Andalucía"), rows(form.rvDelegationsSubscribed).map { it.text.toString() })
        assertEquals(listOf("Madrid", "Galicia", "Valencia"), rows(form.rvOtherDelegations).map { it.text.toString() })
    }

    @Test
    fun leavingThePickerBeforeItsListArrives() {
        val main = mainScreen()
        val tab = personalTab(openMyProfile(main))
        // No idle here, so the picker's territory request has not delivered its answer yet.
        tab.form().tvSelectDelegations.performClick()
        // The picker is shown and left again before its territory list reaches the main thread.
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(main.supportFragmentManager.findFragmentByTag("select_delegations")!!.isAdded)
        // The back press pops the picker. The idle that follows then delivers the late list to a
        // fragment that is gone.
        main.onBackPressed()
        main.supportFragmentManager.executePendingTransactions()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("select_delegations"))
        // The tab's chips are unchanged, so the late answer reached neither the tab nor the
        // removed picker.
        assertEquals(listOf("Cataluña", "Andalucía"), tab.territoryAdapter!!.items.map { it.name })
    }
}
