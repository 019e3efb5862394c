/*
 * Tests the main screen under Robolectric after a session made directly through
 * DataProvider.doLogin against TestBackend. It covers the start-up load that sends the language
 * and caches the profile, the nav header and its avatar, the drawer entries and the web pages they
 * open, back navigation, recreation, loss of network and logout. Each test begins with freshStart
 * in es_ES and usually logs in with login(). startMainScreen() then builds the activity and waits
 * for the view model's loading flag to turn false. Drawer taps go through tapRow, and pages are
 * checked on the Robolectric shadow of the WebView held by the current WebViewFragment.
 */
package es.telsania.voluntariado.android.ui

import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dashboard.web.WebViewFragment
import app.dialog.BiometricsDialogFragment
import app.dialog.ConfigurationBiometricsDialogFragment
import app.dialog.DownloadDialog
import app.dialog.ErrorDialogFragment
import app.dialog.InformationDialogFragment
import app.dialog.PasswordDialog
import com.google.gson.JsonObject
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.TestBackend.waitFor
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.ProfilePictureRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import es.telsania.voluntariado.android.ui.main.MainActivity
import es.telsania.voluntariado.android.ui.register.RegisterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import user.LoginUserModel
import java.time.Duration
import java.util.Base64

/** Jobs 10 to 13: the main screen's start, its drawer, nav header, web pages and logout. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var dataProvider: DataProvider
    private lateinit var preferences: EncryptedSharedPreferencesManager

    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        preferences = TestBackend.freshStart("es_ES")
        dataProvider = TestBackend.dataProvider()
    }

    /** Fails the test on any error answer. */
    private fun <T> expectSuccess(onSuccess: (T) -> Unit = {}) = object : DataSourceCallbacks.ApiResponseCallback<T> {
        override fun onResponseCallbackSuccess(data: T) = onSuccess(data)
        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
        override fun onResponseCallbackFailure(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
    }

    /** A login against the backend stand-in; the data provider keeps the session, as the login screen does. */
    private fun login(email: String = "ana.garcia@example.org", password: String = "Clave1234"): String {
        // runBlocking waits for the suspending call, so the session is set in the provider before
        // its token is read and returned.
        runBlocking { dataProvider.doLogin(LoginRequest(email, password, "es_ES"), expectSuccess<LoginUserModel> { dataProvider.setLoginUserModel(it) }) }
        return dataProvider.loginUserModel.token
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The start-up load runs on the IO dispatcher and ends by hiding the loading overlay. */
    private fun startMainScreen(): MainActivity {
        // After the loading flag turns false, idling the main looper lets the posted UI work run
        // before any assertion. That work includes the page load and the overlay removal.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the start-up load") { main.viewModel.loadingLiveData.value == false }
        idle()
        return main
    }

    /**
     * The cast fails if the current fragment is not a web page.
     */
    private fun webView(main: MainActivity) = (main.fragment as WebViewFragment).getWebView()

    private fun openDrawer(main: MainActivity) {
        // Passing false skips the animation, so the drawer is open at once.
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idle()
    }

    /** Robolectric draws no frames, so the drawer's slide is run to its end here. */
    private fun settleDrawer(main: MainActivity) {
        // Advances the main looper's clock so the slide's posted steps run. computeScroll then
        // lets the drawer finish the movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.drawerLayout.computeScroll()
        idle()
    }

    private fun tapRow(list: ExpandableListView, packed: Long) {
        // The flat position indexes the whole list, while getChildAt indexes only attached rows.
        // Subtracting firstVisiblePosition converts one into the other: flat row 3 with first
        // visible 0 is child 3.
        val position = list.getFlatListPosition(packed)
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.getItemIdAtPosition(position))
        idle()
    }

    private fun tapGroup(main: MainActivity, group: Int) =
        tapRow(main.binding.expLeftDrawer, ExpandableListView.getPackedPositionForGroup(group))

    private fun tapChild(main: MainActivity, group: Int, child: Int) =
        tapRow(main.binding.expLeftDrawer, ExpandableListView.getPackedPositionForChild(group, child))

    private fun informationDialog(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") as InformationDialogFragment?

    private fun backendLanguage(email: String): String {
        val server = TestBackend.start()
        // Reads TestBackend's private seed field by reflection to see the language stored for a
        // user. first throws if no user has that email.
        val seed = server.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject
        return seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["email"].asString == email }["language"].asString
    }

    @Test
    fun startSendsTheLanguageCachesTheProfileAndShowsTheWelcomePage() {
        val token = login()
        // Setting the server side to ca_ES first means that finding es_ES afterwards shows the
        // start-up load sent the app's locale.
        runBlocking { dataProvider.setLanguage(ChangeLanguageRequest(token, "ca_ES"), expectSuccess()) }

        val main = startMainScreen()

        // The app's locale, es_ES, replaced the ca_ES set above.
        assertEquals("es_ES", backendLanguage("ana.garcia@example.org"))
        val profile = dataProvider.profileModelUserData
        assertEquals("Ana", profile.name)
        assertEquals(listOf("Calle", "Avenida", "Plaza", "Paseo"), profile.extraData!!.streetType!!.map { it.name })
        assertEquals(listOf("España", "Francia", "Portugal"), profile.countryListModel!!.countryList.map { it.name })
        // The provinces and municipalities of the profile's postal code 08001.
        assertEquals(listOf("Barcelona"), profile.provincesListModel!!.provincesList.map { it.name })
        assertEquals(listOf("Barcelona"), profile.municipesListModel!!.municipalitiesModel.map { it.name })
        assertEquals(listOf("DNI", "NIE"), profile.documentTypeList!!.map { it.name })
        assertNull(main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG"))

        val web = shadowOf(webView(main))
        // The welcome page loads with one extra header, a bearer header carrying the login token.
        assertEquals("https://www.main-site.example/es/group/voluntariado/bienvenida", web.lastLoadedUrl)
        assertEquals(mapOf("Authorization" to "Bearer $token"), web.lastAdditionalHttpHeaders)
    }

    @Test
    fun aProfileLoadErrorShowsTheErrorDialogAndCachesNothing() {
        // A session the backend does not know; with no stored language the profile is the first call.
        dataProvider.setLoginUserModel(LoginUserModel(true, false, "1001", "active", "unknown"))
        preferences.remove("sharedPreferencesKeyDefaultLanguageSelected")

        val main = startMainScreen()

        val error = main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG") as ErrorDialogFragment
        // The unknown token comes back as code 2, which the dialog shows with the token-error
        // title and text.
        assertEquals("2", error.errorModel!!.code)
        assertEquals(main.getLocalizedString(R.string.error_token_title), error.dialog!!.findViewById<TextView>(R.id.tvErrorTitle)!!.text.toString())
        assertEquals(main.getLocalizedString(R.string.error_token), error.dialog!!.findViewById<TextView>(R.id.tvMesagge)!!.text.toString())
        assertNull(dataProvider.profileModelUserData)
        // With nothing cached the header name stays empty. The next line checks that the overlay
        // is removed even after a failed load.
        assertEquals("", main.binding.navHeader.tvUserName.text.toString())
        assertNull(main.supportFragmentManager.findFragmentByTag("LOADING_DIALOG_FRAGMENT_TAG"))
    }

    @Test
    fun navHeaderShowsTheNameAndDecodesAnSvgAvatarThroughTheAppsGlideModule() {
        // A second seeded user, whose stored profile picture this test replaces.
        val token = login("jordi.puig@example.org", "Secreta5678")
        val svg = "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'><rect width='10' height='10' fill='red'/></svg>"
        // A data URI with the SVG text in Base64. The app must treat it as SVG rather than as a
        // bitmap.
        val avatar = "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(svg.toByteArray())
        runBlocking { dataProvider.setProfilePicture(ProfilePictureRequest(token, avatar), expectSuccess()) }
        // As on a device, the bitmap decoders refuse SVG text and Glide goes on to the app's SVG decoder.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // The finally clears the stored picture even when an assertion fails.
        try {
            val main = startMainScreen()

            assertEquals("Jordi Puig Serra", main.binding.navHeader.tvUserName.text.toString())
            val picture = main.binding.navHeader.ivProfile
            waitFor("the avatar") { picture.drawable != null }
            // An SVG render yields a PictureDrawable, so this shows the SVG path was taken rather
            // than a bitmap decode.
            assertTrue(picture.drawable is PictureDrawable)
        } finally {
            runBlocking { dataProvider.setProfilePicture(ProfilePictureRequest(token, ""), expectSuccess()) }
        }
    }

    @Test
    fun drawerListsTheEntriesKeepsOneGroupOpenAndATapOpensItsPageAndClosesTheDrawer() {
        login()
        val main = startMainScreen()
        val list = main.binding.expLeftDrawer

        // Before any group is opened, the attached rows are the seven top-level entries, in order.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewItem)!! }
        // null stands for the campus row, whose title text is empty.
        val expected = listOf(R.string.menu_profile, R.string.menu_us, R.string.menu_catalogue, R.string.menu_activities,
            R.string.menu_memory, null, R.string.menu_logout).map { if (it == null) "" else main.getLocalizedString(it) }
        assertEquals(expected, titles.map { it.text.toString() })
        // Campus is the big icon of its language, without a title.
        assertEquals(View.GONE, titles[5].visibility)
        assertEquals(View.VISIBLE, list.getChildAt(5).findViewById<ImageView>(R.id.ivBigIcon)!!.visibility)
        // The es_ES locale selects the Spanish campus icon.
        assertEquals(R.drawable.ic_campus_es, main.menuAdapter.menuItemList[5].icon)

        // The profile group opens on its sub-entries.
        openDrawer(main)
        tapGroup(main, 0)
        assertTrue(list.isGroupExpanded(0))
        // The child views are built straight from the adapter, so the check does not depend on
        // which rows happen to be attached.
        assertEquals(listOf(R.string.menu_my_profile, R.string.menu_my_notifications, R.string.menu_my_activities,
            R.string.menu_my_invitations, R.string.menu_resume, R.string.menu_my_configuration).map { main.getLocalizedString(it) },
            (0 until 6).map { main.menuAdapter.getChildView(0, it, false, null, list).findViewById<TextView>(R.id.tvL1)!!.text.toString() })

        // A top-level entry closes the open group, opens its page and closes the drawer.
        tapGroup(main, 1)
        // Only one group stays open, so tapping group 1 folds group 0.
        assertFalse(list.isGroupExpanded(0))
        assertEquals("https://www.main-site.example/es/group/voluntariado/nosotros", shadowOf(webView(main)).lastLoadedUrl)
        // The closing slide must be run before isDrawerOpen reports false.
        settleDrawer(main)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // A sub-entry opens its screen and closes the drawer, which folds the group away.
        openDrawer(main)
        tapGroup(main, 0)
        tapChild(main, 0, 0)
        // The profile sub-entry swaps in a native fragment rather than a web page.
        assertEquals("profile_fragment", main.fragment.tag)
        settleDrawer(main)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The group folds once the drawer has closed.
        assertFalse(list.isGroupExpanded(0))
    }

    @Test
    fun webEntriesOpenTheSitePathInTheChosenLanguageWithTheSessionHeaders() {
        // The stored ca_ES choice makes every page path start with the ca prefix.
        preferences["sharedPreferencesKeyDefaultLanguageSelected"] = "ca_ES"
        val token = login()
        val main = startMainScreen()

        // The profile group stays open while its sub-entries are tapped (the drawer's slide is not run).
        tapGroup(main, 0)
        // Each pair is a tap and the path it must load: children 1 to 4 of group 0, then groups 1
        // to 5.
        val pages = listOf<Pair<() -> Unit, String>>(
            { tapChild(main, 0, 1) } to "notifications",
            { tapChild(main, 0, 2) } to "actividades-voluntario#/list?misActividades=true",
            { tapChild(main, 0, 3) } to "mis-invitaciones",
            { tapChild(main, 0, 4) } to "curriculum-social",
            { tapGroup(main, 1) } to "nosotros",
            { tapGroup(main, 2) } to "cataleg",
            { tapGroup(main, 3) } to "actividades-voluntario#/list?misActividades=false",
            { tapGroup(main, 4) } to "memoria",
            { tapGroup(main, 5) } to "campus")
        // Every page must carry the same bearer header.
        for ((tap, path) in pages) {
            tap()
            val web = shadowOf(webView(main))
            assertEquals("https://www.main-site.example/ca/group/voluntariado/$path", web.lastLoadedUrl)
            assertEquals(mapOf("Authorization" to "Bearer $token"), web.lastAdditionalHttpHeaders)
        }
    }

    @Test
    fun backStepsBackThroughThePageHistoryThenAsksToLogOut() {
        login()
        val main = startMainScreen()
        val web = shadowOf(webView(main))
        // The user followed a link from the welcome page.
        web.pushEntryToHistory("https://www.main-site.example/es/group/voluntariado/bienvenida")
        web.pushEntryToHistory("https://www.main-site.example/es/group/voluntariado/nosotros")

        // With two pages in history, back makes the WebView go back once and shows no dialog.
        main.onBackPressed()
        idle()
        assertEquals(1, web.goBackInvocations)
        assertNull(informationDialog(main))

        // After one step back only the first page remains. The second back does not call goBack,
        // and the logout question appears instead.
        main.onBackPressed()
        idle()
        assertEquals(1, web.goBackInvocations)
        assertEquals(main.getLocalizedString(R.string.logout_title),
            informationDialog(main)!!.dialog!!.findViewById<TextView>(R.id.tvSuccessTitle)!!.text.toString())
    }

    @Test
    fun aNotifiedPageSurvivesARecreateThatClosesTheOpenDialogsAndBackStillAsksToLogOut() {
        login()
        // The url_notification extra makes the screen open that path instead of the welcome page.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("url_notification", "group/voluntariado/mis-invitaciones")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        var main = controller.get()
        waitFor("the start-up load") { main.viewModel.loadingLiveData.value == false }
        main.onBackPressed()
        // Opens one dialog of each of five kinds before the activity is rebuilt.
        main.showError(ErrorModel("51"))
        main.showDialogFragment(PasswordDialog(main), "PASSWORD")
        main.showDialogFragment(DownloadDialog(main, "a.pdf", "https://www.main-site.example/a.pdf", "agent", "application/pdf"), "DOWNLOAD")
        main.showDialogFragment(ConfigurationBiometricsDialogFragment(main), "CONFIGURATION_BIOMETRICS")
        main.showDialogFragment(BiometricsDialogFragment(main), "BIOMETRICS")
        idle()

        // recreate destroys and rebuilds the activity. The new instance must hold no dialog
        // fragment and must reload the notified page.
        controller.recreate()
        main = controller.get()
        waitFor("the start-up load") { main.viewModel.loadingLiveData.value == false }
        idle()
        // Comparing against an empty list makes a failure show which dialogs stayed.
        assertEquals(listOf<Fragment>(), main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
        assertEquals("https://www.main-site.example/es/group/voluntariado/mis-invitaciones", shadowOf(webView(main)).lastLoadedUrl)
        main.onBackPressed()
        idle()
        assertEquals(main.getLocalizedString(R.string.logout_title),
            informationDialog(main)!!.dialog!!.findViewById<TextView>(R.id.tvSuccessTitle)!!.text.toString())
    }

    @Test
    fun withoutNetworkTheWebPageShowsTheNoConnectionError() {
        login()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the app sees no connection, never loads the page, and shows the
        // no-connection error instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val main = startMainScreen()

        assertNull(shadowOf(webView(main)).lastLoadedUrl)
        val error = main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG") as ErrorDialogFragment
        assertEquals(main.getLocalizedString(R.string.dialog_no_connection), error.dialog!!.findViewById<TextView>(R.id.tvMesagge)!!.text.toString())
    }

    @Test
    fun logoutFromTheDrawerAsksThenClearsTheSessionAndOpensTheWelcomeScreen() {
        login()
        val main = startMainScreen()

        // Group 6 is the logout entry, the last row of the drawer.
        tapGroup(main, 6)
        val dialog = informationDialog(main)!!.dialog!!
        assertEquals(main.getLocalizedString(R.string.logout_title), dialog.findViewById<TextView>(R.id.tvSuccessTitle)!!.text.toString())
        assertEquals(main.getLocalizedString(R.string.logout_message), dialog.findViewById<TextView>(R.id.tvMesagge)!!.text.toString())

        // Accept clears the session and opens the registration activity, while the main screen
        // finishes.
        dialog.findViewById<View>(R.id.btAccept)!!.performClick()
        idle()
        assertNull(dataProvider.loginUserModel)
        assertEquals(RegisterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
