/*
 * Drives the configuration and change-password screens end to end under Robolectric. Each test
 * logs in through the real login screen against the test backend, then reaches the screens by
 * clicking the drawer entry and the password link, and finally checks the views, the backend and
 * the encrypted preferences. setUp resets state and withdraws analytics consent before every test,
 * and settle runs after each one. All polling goes through waitFor, which drains the main looper
 * between checks so that backend answers posted to the main thread get delivered. Tests that
 * change server-side data put it back in a finally block, so later tests find the seeded accounts
 * as they were.
 */
package es.telsania.voluntariado.android.ui

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import app.dashboard.web.WebViewFragment
import app.dialog.ConfigurationBiometricsDialogFragment
import app.dialog.PasswordDialog
import app.listeners.ConfigurationFragment
import app.security.TealiumHelper
import com.tealium.core.consent.ConsentStatus
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeLanguageRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangeNotificationsConfigRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.ChangePasswordRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.remote.requests.SimpleTokenRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import es.telsania.voluntariado.android.ui.login.LoginActivity
import es.telsania.voluntariado.android.ui.main.MainActivity
import errors.ErrorModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import password.ChangePasswordFragment
import settings.ConfigurationModel
import user.LoginUserModel

/** Jobs 19 (configuration) and 20 (change password), from the main screen after a real login. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Set by setUp from freshStart. Tests read it to see what the screens stored, and write it to
     * prepare biometric state before a screen reads it.
     */
    private lateinit var preferences: EncryptedSharedPreferencesManager

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        // Starts from Catalan, which is why the configuration test expects page_language "ca" at
        // first and then sees the switch to es_ES.
        preferences = TestBackend.freshStart("ca_ES")
        // Consent starts as NOT_CONSENTED. The analytics "no" option is therefore checked when the
        // screen opens, and the save test can observe the change to CONSENTED.
        TealiumHelper.getTealium().consentManager.userConsentStatus = ConsentStatus.NOT_CONSENTED
    }

    /** Records which of the three outcomes a backend call reported. */
    private class Outcome<T> : DataSourceCallbacks.ApiResponseCallback<T> {
        var data: T? = null
        var error: ErrorModel? = null
        override fun onResponseCallbackSuccess(data: T) { this.data = data }
        /**
         * Unsuccess and failure both write to error, so a caller can tell success from failure but
         * not one failure kind from the other. A callback that never fires leaves both fields
         * null.
         */
        override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) { error = errorModel }
        override fun onResponseCallbackFailure(errorModel: ErrorModel) { error = errorModel }
    }

    /**
     * Logs in directly through the data provider, with no UI, to check which password the backend
     * accepts; data is non-null only on success. Callers read the outcome as soon as runBlocking
     * returns, so they rely on doLogin calling back before it completes.
     */
    private fun backendLogin(email: String, password: String): Outcome<LoginUserModel> {
        val outcome = Outcome<LoginUserModel>()
        runBlocking { TestBackend.dataProvider().doLogin(LoginRequest(email, password, "ca_ES"), outcome) }
        return outcome
    }

    /**
     * Polls for up to 15 seconds of wall time. Each round first drains the main looper so posted
     * callbacks and LiveData updates run, then tests the condition; a condition that is already
     * true after the first drain returns without sleeping. When time runs out, check throws
     * IllegalStateException with "timed out". Example: a condition that becomes true on the third
     * round returns after about 40 ms of sleeping.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The deadline is checked only after the condition has failed, so the final drain is
            // always followed by one last test of the condition.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Login screen -> email and password -> Continue -> the main screen it opens. */
    private fun logIn(email: String, password: String, strongBiometrics: Boolean = false): MainActivity {
        // setup() takes the login activity through create, start and resume, so its views exist
        // before the fields are filled in.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Whether the device can do strong biometrics (the host's biometric service).
        Shadow.extract<ShadowBiometricManager>(login.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(strongBiometrics)
            // Only the biometrics test passes true here, and it is also the only test that expects
            // the configuration screen's biometric row to be visible.
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        login.requireViewById<EditText>(R.id.etEmail).setText(email)
        login.requireViewById<EditText>(R.id.etPassword).setText(password)
        login.requireViewById<View>(R.id.btnContinue).performClick()
        // Login is asynchronous, so the test waits until the activity has queued a start. peek
        // leaves that intent in place for nextStartedActivity to take on the next line.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // MainActivity is built from the exact intent the login screen sent, so any extras it
        // carried reach the main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The drawer is used only after the view model holds a non-empty menu, because
        // openConfiguration indexes into that menu.
        waitFor { main.viewModel.menuItems.value?.isNotEmpty() == true }
        return main
    }

    /** Drawer: the Profile group's "configuration" entry, clicked as a person would. */
    private fun openConfiguration(main: MainActivity): ConfigurationFragment {
        val list = main.requireViewById<ExpandableListView>(R.id.expLeftDrawer)
        val groups = main.menuAdapter.menuItemList
        // Finds the group and the child by the entry key rather than by position. If no group
        // holds the key, indexOfFirst gives -1 and the indexing on the next line throws.
        val group = groups.indexOfFirst { g -> g.subItems.any { it.key == "menu_my_configuration" } }
        val child = groups[group].subItems.indexOfFirst { it.key == "menu_my_configuration" }
        list.expandGroup(group)
        // The flat position counts group headers and visible children, so the group has to be
        // expanded first. Example: child 2 of expanded group 0 sits at flat position 3, after the
        // header at 0.
        val flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        // performItemClick goes through the list's click listener the way a tap does, passing a
        // freshly built child view and id 0.
        list.performItemClick(list.expandableListAdapter.getChildView(group, child, false, null, list), flat, 0)
        return awaitConfiguration(main)
    }

    /**
     * Waits in two stages: first for a resumed fragment under the "configuration" tag, then for
     * its view model to hold a configuration with loading cleared. Only then do the radio buttons
     * reflect the backend's values.
     */
    private fun awaitConfiguration(main: MainActivity): ConfigurationFragment {
        waitFor { (main.supportFragmentManager.findFragmentByTag("configuration") as? ConfigurationFragment)?.isResumed == true }
        val fragment = main.supportFragmentManager.findFragmentByTag("configuration") as ConfigurationFragment
        waitFor { fragment.viewModel.configuration.value != null && fragment.viewModel.loadingState.value == false }
        return fragment
    }

    private fun radio(fragment: ConfigurationFragment, id: Int) = fragment.requireView().requireViewById<android.widget.RadioButton>(id)

    /**
     * The cast and the !! throw if no fragment has that tag or its dialog has not been created
     * yet.
     */
    private fun dialogText(main: MainActivity, tag: String, id: Int): String =
        (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.requireViewById<TextView>(id).text.toString()

    @Test
    fun configurationShowsTheStoredSettingsAndSaveSendsThemAndRelabelsTheApp() {
        val main = logIn("ana.garcia@example.org", "Clave1234")
        // Counting dispatches before the screen opens means only what the configuration screen
        // tracked is examined. single then fails if that page view was tracked zero times or more
        // than once.
        val tracked = TealiumHelper.getTealium().dispatches.size
        val fragment = openConfiguration(main)

        // Page view tracked; the seed's settings (push and email on), Catalan, no consent, no biometric row.
        val view = TealiumHelper.getTealium().dispatches.drop(tracked).single { it.name == "voluntariado:configuracion" }
        assertEquals("ca", view.data["page_language"])
        assertTrue(radio(fragment, R.id.rbFirstOption).isChecked)
        assertTrue(radio(fragment, R.id.rbFirstOptionApp).isChecked)
        assertTrue(radio(fragment, R.id.rbFirstOptionEmail).isChecked)
        assertTrue(radio(fragment, R.id.rbSecondOptionAnalytic).isChecked)
        assertEquals(View.GONE, fragment.requireView().requireViewById<View>(R.id.clBiometrics).visibility)

        // Spanish, no app notifications, email kept, analytics consented.
        radio(fragment, R.id.rbSecondOption).performClick()
        radio(fragment, R.id.rbSecondOptionApp).performClick()
        radio(fragment, R.id.rbFirstOptionAnalytic).performClick()
        // Saves all three changes in a single action.
        fragment.requireView().requireViewById<View>(R.id.btnSave).performClick()
        // The token is read while the session still exists, because the finally block needs it to
        // restore the account.
        val token = TestBackend.dataProvider().loginUserModel!!.token
        try {
            // The information dialog appears once saving has finished, which marks the point where
            // the backend and preferences can be checked.
            waitFor { main.supportFragmentManager.findFragmentByTag("INFORMATION_FRAGMENT_DIALOG_TAG") != null }

            // Sent to the backend and stored.
            val config = Outcome<ConfigurationModel>()
            // Reads the configuration back from the backend rather than from the screen, so the
            // check sees what was actually sent.
            runBlocking { TestBackend.dataProvider().getConfiguration(SimpleTokenRequest(token), config) }
            assertEquals(ConfigurationModel(email = true, push = false), config.data)
            // The stored language code takes the full form es_ES, while the tracked page_language
            // uses the two-letter form.
            assertEquals("es_ES", preferences.getString("sharedPreferencesKeyDefaultLanguageSelected", ""))
            assertFalse(preferences.getBoolean("sharedPreferencesKeyAppNotifications", true))
            assertEquals(ConsentStatus.CONSENTED, TealiumHelper.getTealium().consentManager.userConsentStatus)

            // The new language on the screen shown again, in the menu and on the logo.
            waitFor { main.supportFragmentManager.findFragmentByTag("configuration") !== fragment }
            // The screen is replaced by a new fragment instance under the same tag. The identity
            // comparison in the wait above tells the old fragment from the new one, and this call
            // then waits for the new one to load.
            val again = awaitConfiguration(main)
            assertEquals("Configuración", again.requireView().requireViewById<TextView>(R.id.tvConfigurationTitle).text.toString())
            assertTrue(radio(again, R.id.rbSecondOption).isChecked)
            // Index 0 is taken as the group that holds the configuration entry. The relabelled
            // menu proves the language change reached the main activity as well as the screen.
            assertEquals("Configuración", main.viewModel.menuItems.value!![0].subItems.single { it.key == "menu_my_configuration" }.title)
            assertEquals(R.drawable.ic_logo_es, shadowOf(main.requireViewById<ImageView>(R.id.ivLogo).drawable).createdFromResId)
        } finally {
            // The seed's settings back for the other tests.
            runBlocking {
                // Restores the language and both notification flags on the backend even when an
                // assertion failed; the results of these calls are ignored.
                TestBackend.dataProvider().setLanguage(ChangeLanguageRequest(token, "ca_ES"), Outcome())
                TestBackend.dataProvider().setConfiguration(ChangeNotificationsConfigRequest(token, true, true), Outcome())
            }
        }
    }

    @Test
    fun cancelLeavesTheConfigurationForTheActivitiesPage() {
        val main = logIn("ana.garcia@example.org", "Clave1234")
        val fragment = openConfiguration(main)
        // Cancel goes to the activities web page with the full list (misActividades=false), not to
        // the previous screen.
        fragment.requireView().requireViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = main.supportFragmentManager.findFragmentByTag("dashboard_fragment")
        // The page has to be both under the dashboard tag and the fragment that MainActivity holds
        // as its current one.
        assertTrue(web is WebViewFragment && web === main.fragment)
        assertTrue(shadowOf((web as WebViewFragment).getWebView()).lastLoadedUrl.endsWith("actividades-voluntario#/list?misActividades=false"))
    }

    @Test
    fun switchingBiometricsOnAsksToLogInAgainAndLogsOut() {
        // The device can do strong biometrics and the offer was declined earlier.
        preferences["sharedPreferencesKeyBiometricLoginNeedOffer"] = false
        // Together with the stored false above, this makes the biometric row visible with "off"
        // selected.
        val main = logIn("ana.garcia@example.org", "Clave1234", strongBiometrics = true)
        val fragment = openConfiguration(main)
        assertEquals(View.VISIBLE, fragment.requireView().requireViewById<View>(R.id.clBiometrics).visibility)
        assertTrue(radio(fragment, R.id.rbSecondOptionBiometrics).isChecked)

        radio(fragment, R.id.rbFirstOptionBiometrics).performClick()
        fragment.requireView().requireViewById<View>(R.id.btnSave).performClick()
        // Saving with biometrics switched on shows a confirmation dialog instead of the usual
        // information dialog.
        waitFor { main.supportFragmentManager.findFragmentByTag("CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT") as ConfigurationBiometricsDialogFragment
        assertEquals(main.getString(R.string.configuration_biometrics_dialog_title), dialogText(main, "CONFIGURATION_BIOMETRICS_DIALOG_FRAGMENT", R.id.tvMesagge))
        // The next login offers biometrics again.
        assertTrue(preferences.getBoolean("sharedPreferencesKeyBiometricLoginNeedOffer", false))

        // Accepting logs the user out: the login screen is started, the main activity finishes and
        // the stored session is cleared.
        dialog.dialog!!.requireViewById<View>(R.id.btAccept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertNull(TestBackend.dataProvider().loginUserModel)
    }

    /** Configuration -> change password, as a person reaches it. */
    private fun openChangePassword(main: MainActivity, taps: Int = 1): ChangePasswordFragment {
        val link = openConfiguration(main).requireView().requireViewById<View>(R.id.tvChangePassword)
        // The clicks repeat with no idle between them, so every click is handled before any
        // fragment transaction runs.
        repeat(taps) { link.performClick() }
        waitFor { (main.supportFragmentManager.findFragmentByTag("change_password") as? ChangePasswordFragment)?.isResumed == true }
        return main.supportFragmentManager.findFragmentByTag("change_password") as ChangePasswordFragment
    }

    /**
     * Fills in the current, new and repeated password and taps save. It does not wait, so callers
     * idle or poll afterwards.
     */
    private fun submit(fragment: ChangePasswordFragment, current: String, new: String, repeat: String) {
        val view = fragment.requireView()
        view.requireViewById<EditText>(R.id.etActualPassword).setText(current)
        view.requireViewById<EditText>(R.id.etNewPassword).setText(new)
        view.requireViewById<EditText>(R.id.etRepeatNewPassword).setText(repeat)
        view.requireViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun changePasswordChangesItOnTheBackendAndReturnsToConfiguration() {
        val main = logIn("jordi.puig@example.org", "Secreta5678")
        // A double tap on the link puts the screen on the back stack twice.
        val fragment = openChangePassword(main, taps = 2)
        // The start drawer stays locked closed while the change-password screen is up; the end of
        // the test checks that it is unlocked again.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.requireViewById<DrawerLayout>(R.id.drawerLayout).getDrawerLockMode(android.view.Gravity.START))
        preferences["sharedPreferencesKeyBiometricPassword"] = "stored-cipher-iv"
        // Simulates biometric login having been set up, so the test can see a successful change
        // wipe the stored value and clear the flag.
        preferences["sharedPreferencesKeyBiometricLoginEnabled"] = true

        submit(fragment, "Secreta5678", "Nueva9999", "Nueva9999")
        waitFor { main.supportFragmentManager.findFragmentByTag("CONFIGURATION_PASSWORD_DIALOG_FRAGMENT") != null }
        try {
            // A fresh backend login with the new password proves that the change reached the
            // server.
            assertNotNull(backendLogin("jordi.puig@example.org", "Nueva9999").data)
            // The stored biometric password is forgotten with the change.
            assertEquals("", preferences.getString("sharedPreferencesKeyBiometricPassword", "?"))
            // With true as the default, this passes only when the key is actually stored as false,
            // not when it is missing.
            assertFalse(preferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", true))
            assertEquals(main.getString(R.string.configuration_password_dialog_title),
                dialogText(main, "CONFIGURATION_PASSWORD_DIALOG_FRAGMENT", R.id.tvMesagge))

            (main.supportFragmentManager.findFragmentByTag("CONFIGURATION_PASSWORD_DIALOG_FRAGMENT") as PasswordDialog)
                .dialog!!.requireViewById<View>(R.id.btAccept).performClick()
            // Accepting returns to the configuration screen. A back stack count of 0 shows that
            // the double tap left no extra entry behind.
            awaitConfiguration(main)
            assertNull(main.supportFragmentManager.findFragmentByTag("CONFIGURATION_PASSWORD_DIALOG_FRAGMENT"))
            assertNull(main.supportFragmentManager.findFragmentByTag("change_password"))
            assertEquals(0, main.supportFragmentManager.backStackEntryCount)
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.requireViewById<DrawerLayout>(R.id.drawerLayout).getDrawerLockMode(android.view.Gravity.START))
        } finally {
            // Gets a token by logging in with the new password. If that fails, because the change
            // never happened, the token is null and nothing is restored. Changing back uses the
            // new password as the current one.
            val token = backendLogin("jordi.puig@example.org", "Nueva9999").data?.token
            if (token != null) {
                runBlocking { TestBackend.dataProvider().doChangePassword(ChangePasswordRequest(token, "Nueva9999", "Secreta5678", "Secreta5678"), Outcome()) }
            }
        }
    }

    @Test
    fun emptyDifferentAndUnchangedPasswordsAreRefusedWithTheirOwnMessagesBeforeAnyCall() {
        val main = logIn("jordi.puig@example.org", "Secreta5678")
        val fragment = openChangePassword(main)
        // Each case pairs the current, new and repeated fields with the expected message: a new
        // field left empty, a repeat that differs, and a new password equal to the current one.
        val cases = listOf(
            Triple("Secreta5678", "", "Nueva9999") to R.string.error_password_validate_empty_fields_message,
            Triple("Secreta5678", "Nueva9999", "Otra9999") to R.string.error_password_validate_different_message,
            Triple("Secreta5678", "Secreta5678", "Secreta5678") to R.string.error_password_validate_same_passwords_message,
        )
        for ((fields, message) in cases) {
            submit(fragment, fields.first, fields.second, fields.third)
            // No backend round trip: the dialog is there as soon as the click is handled.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(main.getString(message), dialogText(main, "ERROR_DIALOG_FRAGMENT_TAG", R.id.tvMesagge))
            // assertNotEquals(true, ...) accepts both false and null, so a loading state that was
            // never set also passes.
            assertNotEquals(true, fragment.viewModel.loadingState.value)
            // Accepting the refusal closes the dialog and keeps the session and the screen.
            (main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG") as DialogFragment).dialog!!.requireViewById<View>(R.id.btAccept).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG"))
            assertFalse(main.isFinishing)
            assertNull(shadowOf(main).nextStartedActivity)
            assertNotNull(TestBackend.dataProvider().loginUserModel)
        }
        // After all three refusals the original password still logs in, so the account's password
        // is unchanged.
        assertNotNull(backendLogin("jordi.puig@example.org", "Secreta5678").data)
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedByTheBackend() {
        val main = logIn("jordi.puig@example.org", "Secreta5678")
        val fragment = openChangePassword(main)
        submit(fragment, "Equivocada1", "Nueva9999", "Nueva9999")
        // Also waiting for loading to turn false makes sure the error came after the backend round
        // trip ended.
        waitFor { main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_FRAGMENT_TAG") != null && fragment.viewModel.loadingState.value == false }
        assertEquals(main.getString(R.string.dialog_warning_login_error_subtitle), dialogText(main, "ERROR_DIALOG_FRAGMENT_TAG", R.id.tvMesagge))
        // No success dialog, so the refusal did not count as a change.
        assertNull(main.supportFragmentManager.findFragmentByTag("CONFIGURATION_PASSWORD_DIALOG_FRAGMENT"))
        assertNotNull(backendLogin("jordi.puig@example.org", "Secreta5678").data)
    }
}
