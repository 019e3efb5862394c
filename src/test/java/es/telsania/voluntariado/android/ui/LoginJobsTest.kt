/*
 * Drives the login screen under Robolectric against TestBackend, checking password login, the
 * forgot-password link, biometric enrolment and login, the error dialog and the loading overlay.
 * Each test starts from TestBackend.freshStart, which returns the encrypted preferences the app
 * reads, and uses the shared DataProvider that holds the session. The biometric tests depend on
 * AnsweringBiometricPrompt. When the app calls authenticate, the prompt stores a lambda in
 * fingerOnSensor, and a test that invokes it plays the sensor's success with the crypto object the
 * app passed in. Dialogs are found by fragment tag and polled with waitFor, because the login work
 * ends off the main thread.
 */
package es.telsania.voluntariado.android.ui

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.security.BiometricCipher
import app.security.TealiumHelper
import com.tealium.dispatcher.TealiumEvent
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.TestBackend.waitFor
import es.telsania.voluntariado.android.data.repository.DataProvider
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import es.telsania.voluntariado.android.ui.login.LoginActivity
import es.telsania.voluntariado.android.ui.main.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.util.concurrent.Executor
import javax.crypto.Cipher

/** Jobs 4 to 9: password login, forgot password, biometric enrolment and login, error dialog, loading overlay. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoginJobsTest.AnsweringBiometricPrompt::class])
class LoginJobsTest {

    /**
     * The device's biometric prompt: Robolectric's shadow drops the crypto object, so this one keeps
     * what the app hands over and answers as the sensor would, with the unlocked cipher in the result.
     */
    @Implements(BiometricPrompt::class)
    class AnsweringBiometricPrompt : ShadowBiometricPrompt() {
        /**
         * Calls super first so ShadowBiometricPrompt records the call as usual, then holds back
         * the success until a test runs fingerOnSensor. This lets a test check the screen between
         * the prompt appearing and the finger being placed.
         */
        @Implementation
        override fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
            super.authenticate(crypto, cancel, executor, callback)
            // The callback runs on the executor the app supplied, and the result wraps the very
            // crypto object the app handed over, so the app gets back the cipher it initialised.
            fingerOnSensor = {
                executor.execute { callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)) }
            }
        }

        companion object {
            /**
             * Set only after the app has asked for authentication. Being static, it is shared
             * across instances and tests, which is why setUp clears it. Tests poll it to know the
             * prompt is up.
             */
            var fingerOnSensor: (() -> Unit)? = null
        }
    }

    private lateinit var dataProvider: DataProvider
    private lateinit var preferences: EncryptedSharedPreferencesManager

    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        // Each test gets new preferences starting in ca_ES. Tests that need another language
        // overwrite the stored language key afterwards, as the forgot-password test does.
        preferences = TestBackend.freshStart("ca_ES")
        dataProvider = TestBackend.dataProvider()
        // A hook left by an earlier test would make the "biometric prompt" waits pass at once.
        AnsweringBiometricPrompt.fingerOnSensor = null
        // Strong biometrics is the starting state, so a successful password login is followed by
        // the enrolment offer. Tests that want no offer switch it off before building the screen.
        deviceHasStrongBiometrics(true)
    }

    /** The device's answer to BiometricManager.canAuthenticate (Robolectric's default: strong biometrics). */
    private fun deviceHasStrongBiometrics(strong: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        // The shadow answers canAuthenticate from this flag: true gives success, false a
        // non-success result.
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(strong)
    }

    /**
     * Counts the requests TestBackend has received on the v2_1-login endpoint. Tests read it
     * before and after an action to assert exactly one login request.
     */
    private fun loginCalls() = TestBackend.start().calls("v2_1-login")

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are ready
     * for clicks.
     */
    private fun loginScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun typeAndContinue(login: LoginActivity, email: String, password: String) {
        login.binding.etEmail.setText(email)
        login.binding.etPassword.setText(password)
        login.binding.btnContinue.performClick()
    }

    /**
     * The cast is nullable, so a tag with no attached fragment yields null instead of throwing.
     * Tests use that null to assert a dialog is absent or has closed.
     */
    private fun dialog(screen: androidx.fragment.app.FragmentActivity, tag: String): DialogFragment? =
        screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun shownDialog(screen: androidx.fragment.app.FragmentActivity, tag: String): android.app.Dialog {
        // A DialogFragment is attached by a fragment transaction and its Dialog is shown
        // afterwards, so the wait covers both steps before the Dialog is returned.
        waitFor(tag) { dialog(screen, tag)?.dialog?.isShowing == true }
        return dialog(screen, tag)!!.dialog!!
    }

    private fun text(dialog: android.app.Dialog, id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    private fun assertOpened(from: android.app.Activity, screen: Class<*>) {
        // nextStartedActivity takes the oldest started intent off the shadow's queue, so a second
        // call sees the next intent or null. A screen change counts only if the old screen is also
        // finishing.
        assertEquals(screen.name, shadowOf(from).nextStartedActivity.component!!.className)
        assertTrue(from.isFinishing)
    }

    /** Biometric login data as enrolment stores it: "<cipher>-<iv>" under the key-store key, the email, the flag. */
    private fun storeBiometricLogin(email: String, password: String) {
        // NO_WRAP keeps each part on one line. The standard Base64 alphabet has no dash, so
        // splitting the stored value on "-" gives exactly ciphertext and IV. The IV is read from
        // the cipher that picked it at init.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, BiometricCipher.KeyStoreHelper.getOrCreateSecretKey())
        val encrypted = Base64.encodeToString(cipher.doFinal(password.toByteArray()), Base64.NO_WRAP)
        preferences["sharedPreferencesKeyBiometricPassword"] = encrypted + "-" + Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        preferences["sharedPreferencesKeyEmail"] = email
        preferences["sharedPreferencesKeyBiometricLoginEnabled"] = true
    }

    // Job 4
    @Test
    fun passwordLoginSendsOneRequestKeepsTheSessionAndOpensTheMainScreen() {
        // With no strong biometrics there is no enrolment offer, so the screen goes straight on to
        // the main screen.
        deviceHasStrongBiometrics(false)
        val login = loginScreen()
        val calls = loginCalls()
        typeAndContinue(login, "ana.garcia@example.org", "Clave1234")
        // The login answers asynchronously. isFinishing turns true only once the screen has handed
        // over to the main screen.
        waitFor("main screen") { login.isFinishing }
        assertOpened(login, MainActivity::class.java)
        // Exactly one request: a count of 3 before the login must read 4 after it.
        assertEquals(calls + 1, loginCalls())
        assertTrue(dataProvider.loginUserModel!!.token.isNotEmpty())
        assertNull(dialog(login, "BIOMETRICS_DIALOG_FRAGMENT_TAG"))
    }

    // Job 4, wrong credentials
    @Test
    fun wrongCredentialsShowTheLoginErrorForgetBiometricDataAndHideTheFingerprintRow() {
        // With stored biometric data the fingerprint row is shown at start, and the failed login
        // must then hide it.
        storeBiometricLogin("ana.garcia@example.org", "Clave1234")
        val login = loginScreen()
        assertEquals(View.VISIBLE, login.binding.llLoginFingerPrint.visibility)
        typeAndContinue(login, "ana.garcia@example.org", "Wrong0000")
        val error = shownDialog(login, "ERROR_DIALOG_FRAGMENT_TAG")
        assertEquals(login.getString(R.string.error_invalid_login), text(error, R.id.tvMesagge))
        // The default "x" makes the check prove the key was written as empty, not merely absent.
        // The default true on the next line does the same for the flag.
        assertEquals("", preferences.getString("sharedPreferencesKeyBiometricPassword", "x"))
        assertFalse(preferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", true))
        assertEquals(View.GONE, login.binding.llLoginFingerPrint.visibility)
        // A rejected login leaves no session behind, and the screen stays open.
        assertNull(dataProvider.loginUserModel)
        assertFalse(login.isFinishing)
    }

    // Job 5
    @Test
    fun forgotPasswordOpensThePortalPageInTheChosenLanguageAndIsTracked() {
        // The stored choice decides the page language, not the ca_ES start locale.
        preferences["sharedPreferencesKeyDefaultLanguageSelected"] = "es_ES"
        val login = loginScreen()
        login.binding.tvForgotPassword.performClick()
        // The link leaves the app as an ACTION_VIEW intent for a browser.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val page = intent.data!!
        assertEquals("/es/login", page.path)
        // The path carries the language code, and the query parameter names the forgot-password
        // render command of the portal's login page.
        assertEquals("/login/forgot_password", page.getQueryParameter("_com_liferay_login_web_portlet_LoginPortlet_mvcRenderCommandName"))
        // The click also dispatches an analytics event. Its last dispatch carries the label and
        // the two-letter language taken from es_ES.
        val event = TealiumHelper.tealium.dispatches.last() as TealiumEvent
        assertEquals("contrasena olvidada", event.data["event_label"])
        assertEquals("es", event.data["page_language"])
    }

    // Job 6
    @Test
    fun acceptedOfferEncryptsThePasswordWithTheKeyStoreKeyAndOpensTheMainScreen() {
        val login = loginScreen()
        typeAndContinue(login, "ana.garcia@example.org", "Clave1234")
        // Strong biometrics are left on, so the offer follows the successful login.
        val offer = shownDialog(login, "BIOMETRICS_DIALOG_FRAGMENT_TAG")
        offer.findViewById<View>(R.id.btnAccept)!!.performClick()
        // Accepting starts authentication. The screen must stay open until the sensor answers.
        waitFor("biometric prompt") { AnsweringBiometricPrompt.fingerOnSensor != null }
        assertFalse(login.isFinishing)
        // The simulated success hands the unlocked cipher back. The app encrypts the password with
        // it and only then moves on.
        AnsweringBiometricPrompt.fingerOnSensor!!()
        waitFor("main screen") { login.isFinishing }
        assertOpened(login, MainActivity::class.java)

        assertTrue(preferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false))
        assertEquals("ana.garcia@example.org", preferences.getString("sharedPreferencesKeyEmail", ""))
        val stored = preferences.getString("sharedPreferencesKeyBiometricPassword", "")
        // The decrypt cipher is built from the stored value's IV, and the part before the dash is
        // the ciphertext. Getting the typed password back shows the app used the key-store key.
        val decrypt = BiometricCipher.KeyStoreHelper.getDecryptCryptoObject(stored).cipher!!
        assertEquals("Clave1234", String(decrypt.doFinal(Base64.decode(stored.split("-")[0], Base64.DEFAULT))))
    }

    // Job 6, declined offer
    @Test
    fun declinedOfferOpensTheMainScreenAndIsNotMadeAgain() {
        val login = loginScreen()
        typeAndContinue(login, "ana.garcia@example.org", "Clave1234")
        // btnCancel declines the offer instead of accepting it.
        shownDialog(login, "BIOMETRICS_DIALOG_FRAGMENT_TAG").findViewById<View>(R.id.btnCancel)!!.performClick()
        waitFor("main screen") { login.isFinishing }
        assertOpened(login, MainActivity::class.java)
        // The default true makes the check fail if declining never writes the need-offer flag.
        assertFalse(preferences.getBoolean("sharedPreferencesKeyBiometricLoginNeedOffer", true))
        assertFalse(preferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false))
        // Declining never starts authentication, so the hook stays null.
        assertNull(AnsweringBiometricPrompt.fingerOnSensor)

        // A second login on a fresh screen must go straight through, without the offer.
        val again = loginScreen()
        typeAndContinue(again, "ana.garcia@example.org", "Clave1234")
        waitFor("main screen") { again.isFinishing }
        assertNull(dialog(again, "BIOMETRICS_DIALOG_FRAGMENT_TAG"))
    }

    // Job 7
    @Test
    fun biometricLoginPromptsOnTheLoginScreenAndLogsInWithTheDecryptedPassword() {
        // The stored data alone makes the screen start the prompt on opening, with no tap.
        storeBiometricLogin("ana.garcia@example.org", "Clave1234")
        val login = loginScreen()
        assertEquals(View.VISIBLE, login.binding.llLoginFingerPrint.visibility)
        waitFor("biometric prompt") { AnsweringBiometricPrompt.fingerOnSensor != null }
        // Counted once the prompt is up, so only the biometric login's request is measured.
        val calls = loginCalls()
        AnsweringBiometricPrompt.fingerOnSensor!!()
        waitFor("main screen") { login.isFinishing }
        assertOpened(login, MainActivity::class.java)
        assertEquals(calls + 1, loginCalls())
        assertTrue(dataProvider.loginUserModel!!.token.isNotEmpty())
    }

    // Job 8: texts by code, Accept closing, Retry re-running the action
    @Test
    fun errorDialogShowsTheTextsOfItsCodeAcceptClosesAndRetryRerunsTheAction() {
        val login = loginScreen()
        // showError takes just a code. no_network maps to the no-connection text, and without a
        // retry action the Retry button stays hidden.
        login.showError(ErrorModel("no_network"))
        var error = shownDialog(login, "ERROR_DIALOG_FRAGMENT_TAG")
        assertEquals(login.getString(R.string.dialog_error_title), text(error, R.id.tvErrorTitle))
        assertEquals(login.getString(R.string.dialog_no_connection), text(error, R.id.tvMesagge))
        assertEquals(View.GONE, error.findViewById<View>(R.id.btRetry)!!.visibility)
        error.findViewById<View>(R.id.btAccept)!!.performClick()
        // Accept removes the fragment, and it neither navigates nor finishes the screen.
        waitFor("error dialog closed") { dialog(login, "ERROR_DIALOG_FRAGMENT_TAG") == null }
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)

        var retries = 0
        // Passing a retry action makes Retry visible. Clicking it runs the action once and then
        // closes the dialog.
        login.showError(ErrorModel("generic_unsuccess_server", retryAction = { retries++ }))
        error = shownDialog(login, "ERROR_DIALOG_FRAGMENT_TAG")
        assertEquals(login.getString(R.string.dialog_error_default_message), text(error, R.id.tvMesagge))
        val retry = error.findViewById<TextView>(R.id.btRetry)!!
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(login.getString(R.string.dialog_retry), retry.text.toString())
        retry.performClick()
        assertEquals(1, retries)
        waitFor("error dialog closed") { dialog(login, "ERROR_DIALOG_FRAGMENT_TAG") == null }
    }

    // Job 8, on the main screen: a session code or invalid_token logs out to the login screen alone;
    // any other error closes and keeps the session and the screen.
    @Test
    fun onTheMainScreenSessionCodesLogOutToTheLoginScreenAndOtherErrorsKeepTheSession() {
        // No enrolment offer, so the login ends on the main screen and the intent it started can
        // be reused.
        deviceHasStrongBiometrics(false)
        val login = loginScreen()
        typeAndContinue(login, "ana.garcia@example.org", "Clave1234")
        waitFor("main screen") { login.isFinishing }
        val start = shadowOf(login).nextStartedActivity
        val user = dataProvider.loginUserModel!!
        // 51 and no_network must keep the session. The other six codes, including invalid_token,
        // must log out.
        for (code in listOf("51", "no_network", "2", "3", "5", "6", "9", "invalid_token")) {
            // The session is restored every round, because a session code clears it.
            dataProvider.setLoginUserModel(user)
            val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
            waitFor("start-up load") { main.viewModel.loadingLiveData.value == false }
            main.showError(ErrorModel(code))
            val error = shownDialog(main, "ERROR_DIALOG_FRAGMENT_TAG")
            val session = code != "51" && code != "no_network"
            // The code is the assertion message, so a failure names its code. Session codes show
            // the token-error text, and the others show something else.
            assertEquals(code, session, text(error, R.id.tvMesagge) == main.getLocalizedString(R.string.error_token))
            error.findViewById<View>(R.id.btAccept)!!.performClick()
            waitFor("error dialog closed") { dialog(main, "ERROR_DIALOG_FRAGMENT_TAG") == null }
            if (session) {
                assertOpened(main, LoginActivity::class.java)
                // After the login screen intent, nothing more may have been started.
                assertNull(code, shadowOf(main).nextStartedActivity)
                assertNull(code, dataProvider.loginUserModel)
            } else {
                assertNull(code, shadowOf(main).nextStartedActivity)
                assertFalse(code, main.isFinishing)
                // The safe call lets a lost session fail as a mismatch that names the code, rather
                // than as a null-pointer error.
                assertEquals(code, user.token, dataProvider.loginUserModel?.token)
            }
        }
    }

    // Job 9
    @Test
    fun loadingOverlayIsShownWhileTheLoginRunsAndGoneAfter() {
        deviceHasStrongBiometrics(false)
        val login = loginScreen()
        // The backend stand-in answers one request at a time: holding it keeps the call running.
        synchronized(TestBackend.start()) {
            typeAndContinue(login, "ana.garcia@example.org", "Wrong0000")
            shownDialog(login, "LOADING_DIALOG_FRAGMENT_TAG")
        }
        // Once the lock is released the wrong password produces the error dialog, after which the
        // overlay must be removed.
        shownDialog(login, "ERROR_DIALOG_FRAGMENT_TAG")
        waitFor("loading overlay gone") { dialog(login, "LOADING_DIALOG_FRAGMENT_TAG") == null }
    }

    // Job 9: a call that ends before the overlay's show transaction has run
    @Test
    fun loadingOverlayHiddenBeforeItsShowRanDoesNotStay() {
        val login = loginScreen()
        // Both calls queue fragment work before either runs. Idling runs them in order, and no
        // overlay may remain attached.
        login.showLoading(true)
        login.showLoading(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(login, "LOADING_DIALOG_FRAGMENT_TAG"))

        // Shown while the screen is not yet started, so attached but not yet visible, then hidden.
        val starting = Robolectric.buildActivity(LoginActivity::class.java).create()
        starting.get().showLoading(true)
        // Running the queue here executes the show transaction while the screen is only created.
        shadowOf(Looper.getMainLooper()).idle()
        starting.get().showLoading(false)
        // Starting and showing the screen after the hide is when a deferred show could surface, so
        // the check comes only after this.
        starting.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(starting.get(), "LOADING_DIALOG_FRAGMENT_TAG"))
    }
}
