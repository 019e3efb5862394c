/*
 * Drives LanguageActivity and RegisterActivity under Robolectric, each test starting with the
 * encrypted preferences emptied and no stored login. The language tests preset the stored language
 * and check which option and logo it selects. They then follow Continue to the stored choice and
 * the next activity. The welcome tests cover the terms dialog: Accept turns on only after the text
 * is scrolled to its end or needs no scrolling. Accepting or closing sets the consent status and
 * marks the terms as asked, and the dialog still works after a recreate. The last test checks the
 * registration link and the click it tracks.
 */
package es.telsania.voluntariado.android.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import app.dialog.TermsDialogFragment
import app.security.TealiumHelper
import com.tealium.core.consent.ConsentStatus
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import es.telsania.voluntariado.android.ui.language.LanguageActivity
import es.telsania.voluntariado.android.ui.login.LoginActivity
import es.telsania.voluntariado.android.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import user.LoginUserModel

/** Jobs 2 and 3: the language choice and the welcome screen with its terms-and-analytics dialog. */
@RunWith(RobolectricTestRunner::class)
class LanguageAndWelcomeTest {

    private lateinit var prefs: EncryptedSharedPreferencesManager

    @Before
    fun reset() {
        // TestBackend.start also installs the key store provider that the encrypted preferences
        // rest on.
        TestBackend.start()
        TestBackend.dataProvider().clearLoginUserModel()
        prefs = EncryptedSharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
        // Clearing removes the stored language and the terms-asked flag, so the terms dialog shows
        // unless a test sets the flag again.
        prefs.clear()
    }

    /**
     * The language is stored before the activity is built, since the preset option is checked
     * right after setup.
     */
    private fun language(stored: String): LanguageActivity {
        prefs["sharedPreferencesKeyDefaultLanguageSelected"] = stored
        return Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
    }

    /**
     * A null intent builds the activity with a default intent; the idle runs the pending fragment
     * transaction, so the terms dialog can then be found.
     */
    private fun welcome(intent: Intent? = null): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Null when the dialog was never shown or has been dismissed.
     */
    private fun terms(activity: RegisterActivity) =
        activity.supportFragmentManager.findFragmentByTag("TERMS_CONDITIONS_DIALOG_FRAGMENT_TAG") as TermsDialogFragment?

    /** Robolectric draws no frames, so the per-frame scroll-changed dispatch the host makes after a scroll is made here. */
    private fun scrollTerms(dialog: TermsDialogFragment, end: Boolean) {
        val scroll = dialog.dialog!!.findViewById<NestedScrollView>(R.id.scroll)!!
        // scrollTo(0, 1) moves one pixel, short of the end, while fullScroll with FOCUS_DOWN
        // reaches the bottom.
        if (end) scroll.fullScroll(View.FOCUS_DOWN) else scroll.scrollTo(0, 1)
        // dispatchOnScrollChanged is not public API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod<Any>(scroll.viewTreeObserver, "dispatchOnScrollChanged")
    }

    /**
     * createdFromResId is the resource the drawable came from, so the logo can be compared with a
     * drawable id.
     */
    private fun logo(view: ImageView?) = shadowOf(view!!.drawable).createdFromResId

    @Test
    fun continueStoresTheLanguageSwitchesTheTextsAndOpensTheWelcomeScreen() {
        val screen = language("es_ES")
        // With "es_ES" stored, the second option is preset and the resources are in Spanish.
        assertTrue(screen.findViewById<RadioButton>(R.id.rbSecondOption)!!.isChecked)
        assertEquals("Bienvenido al voluntariado", screen.getString(R.string.register_title))

        screen.findViewById<RadioButton>(R.id.rbFirstOption)!!.performClick()
        screen.findViewById<Button>(R.id.btnContinue)!!.performClick()

        // The first option stores "ca_ES"; Continue finishes this screen and starts
        // RegisterActivity, whose title then shows in Catalan.
        assertEquals("ca_ES", prefs.getString("sharedPreferencesKeyDefaultLanguageSelected", ""))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)
        assertEquals("Benvingut al voluntariat", welcome(next).findViewById<TextView>(R.id.tvRegisterTitle)!!.text.toString())
    }

    @Test
    fun catalanPresetsTheFirstOptionAndChoosingSpanishStoresEsES() {
        val screen = language("ca_ES")
        assertTrue(screen.findViewById<RadioButton>(R.id.rbFirstOption)!!.isChecked)
        assertEquals(R.drawable.ic_header_caixa, logo(screen.findViewById(R.id.ivLogo)))

        screen.findViewById<RadioButton>(R.id.rbSecondOption)!!.performClick()
        screen.findViewById<Button>(R.id.btnContinue)!!.performClick()

        assertEquals("es_ES", prefs.getString("sharedPreferencesKeyDefaultLanguageSelected", ""))
        // The new language also applies at once to this activity's own resources.
        assertEquals("Bienvenido al voluntariado", screen.getString(R.string.register_title))
    }

    @Test
    fun acceptedTermsGiveConsentAndContinueClearsTheUserAndOpensLogin() {
        prefs["sharedPreferencesKeyDefaultLanguageSelected"] = "es_ES"
        // A login is stored first, so the test can show that Continue clears it.
        TestBackend.dataProvider().setLoginUserModel(LoginUserModel(true, false, "1", "ok", "token"))
        val screen = welcome()
        assertEquals(R.drawable.ic_header_caixa_es, logo(screen.findViewById(R.id.ivLogo)))
        val dialog = terms(screen)!!
        val shown = dialog.dialog!!
        // The dialog shows the HTML string resource rendered as plain text.
        assertEquals(HtmlCompat.fromHtml(screen.getString(R.string.terms_conditions_text), 0).toString(),
            shown.findViewById<TextView>(R.id.tvTerms)!!.text.toString())

        scrollTerms(dialog, end = true)
        val accept = shown.findViewById<Button>(R.id.btAccept)!!
        assertTrue(accept.isEnabled)
        accept.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting sets consent, marks the terms as asked, and dismisses the dialog.
        assertEquals(ConsentStatus.CONSENTED, TealiumHelper.getTealium().consentManager.userConsentStatus)
        assertTrue(prefs.getBoolean("sharedPreferencesKeyTermsConditionsAsked", false))
        assertNull(terms(screen))

        screen.findViewById<Button>(R.id.btnContinue)!!.performClick()
        assertNull(TestBackend.dataProvider().loginUserModel)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Login opens with NEW_TASK and CLEAR_TOP together, and the welcome screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun acceptStaysDisabledUntilTheTermsAreScrolledToTheEnd() {
        val dialog = terms(welcome())!!
        val accept = dialog.dialog!!.findViewById<Button>(R.id.btAccept)!!
        // Accept starts disabled, stays so after a partial scroll, and turns on only at the end.
        assertFalse(accept.isEnabled)
        scrollTerms(dialog, end = false)
        assertFalse(accept.isEnabled)
        scrollTerms(dialog, end = true)
        assertTrue(accept.isEnabled)
    }

    @Test
    fun termsThatFitWithoutScrollingOrAreMissingCanBeAcceptedAtOnce() {
        val screen = welcome()
        // Short content and null content both enable Accept at once; each dialog is dismissed
        // before the next is shown under the same tag.
        for (content in listOf("Condicions", null)) {
            val dialog = TermsDialogFragment(content)
            screen.showDialogFragment(dialog, "SHORT_TERMS")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.dialog!!.findViewById<Button>(R.id.btAccept)!!.isEnabled)
            dialog.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun termsShownAgainAfterARecreateStillGiveConsent() {
        // Consent is reset first, so the final CONSENTED comes from this accept and not from an
        // earlier test.
        TealiumHelper.getTealium().consentManager.userConsentStatus = ConsentStatus.NOT_CONSENTED
        val controller = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, and the terms dialog found afterwards must
        // still pass its accept to the consent manager.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = terms(controller.get())!!
        scrollTerms(dialog, end = true)
        dialog.dialog!!.findViewById<Button>(R.id.btAccept)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConsentStatus.CONSENTED, TealiumHelper.getTealium().consentManager.userConsentStatus)
    }

    @Test
    fun closingTheTermsRefusesConsentAndTheyAreNotAskedAgain() {
        val dialog = terms(welcome())!!
        dialog.dialog!!.findViewById<TextView>(R.id.tvClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing refuses consent but still marks the terms as asked, so a new welcome screen
        // shows no dialog.
        assertEquals(ConsentStatus.NOT_CONSENTED, TealiumHelper.getTealium().consentManager.userConsentStatus)
        assertTrue(prefs.getBoolean("sharedPreferencesKeyTermsConditionsAsked", false))

        assertNull(terms(welcome()))
    }

    @Test
    fun becomeAVolunteerOpensTheRegistrationPageInTheChosenLanguageAndTracksTheClick() {
        prefs["sharedPreferencesKeyDefaultLanguageSelected"] = "ca_ES"
        // The terms are marked as asked, so no dialog covers the screen.
        prefs["sharedPreferencesKeyTermsConditionsAsked"] = true
        val screen = welcome()
        assertEquals(R.drawable.ic_header_caixa, logo(screen.findViewById(R.id.ivLogo)))

        screen.findViewById<Button>(R.id.btnRegister)!!.performClick()

        val browser = shadowOf(screen).nextStartedActivity
        // The link opens in a browser through ACTION_VIEW with the stored language in its path;
        // the last tracked event carries the click label and the language "ca".
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.volunteer-portal.example/ca/registro", browser.dataString)
        val tracked = TealiumHelper.getTealium().dispatches.last()
        assertEquals("voluntariado:login", tracked.name)
        assertEquals("hazte voluntario", tracked.data["event_label"])
        assertEquals("ca", tracked.data["page_language"])
    }
}
