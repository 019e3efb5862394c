/*
 * Checks the splash screen's device check and its hand-off to the language screen. Each test
 * starts the test backend, builds SplashActivity under Robolectric and drains the main looper so
 * the warning dialog from start-up is in place. The warning is found by its fragment tag and its
 * listener is inspected. That listener is replaced before any click, since the real one ends the
 * process.
 */
package es.telsania.voluntariado.android.ui

import android.os.Looper
import android.widget.TextView
import es.telsania.voluntariado.android.ui.splash.SplashContinuation
import app.dialog.WarningDialogFragment
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.ui.language.LanguageActivity
import es.telsania.voluntariado.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the splash's device checks and its continuation. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun rootedDeviceGetsTheRootWarningWhoseButtonReachesItsListener() {
        // This machine runs as root with su installed, so the root check fails.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Draining the looper lets the check's posted work add the dialog fragment before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val warning = splash.supportFragmentManager.findFragmentByTag("WARNING_DIALOG_FRAGMENT_TAG") as WarningDialogFragment
        val dialog = warning.dialog!!
        assertEquals(splash.getString(R.string.dialog_warning_rooted_device_title), dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(splash.getString(R.string.dialog_warning_rooted_device), dialog.findViewById<TextView>(R.id.tvMesagge)!!.text.toString())
        // The listener's type is checked before the swap below, which would hide the one the
        // splash installed.
        assertTrue(warning.warningListener is es.telsania.voluntariado.android.ui.splash.TamperExitListener)

        // The exit listener ends the process, so a recording one takes its place for the click.
        var confirmed = false
        warning.warningListener = WarningDialogFragment.WarningDialogListener { confirmed = true }
        dialog.findViewById<TextView>(R.id.btCancel)!!.performClick()
        assertTrue(confirmed)
        // No activity was started, so the button does not continue to the next screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aRecreatedSplashShowsTheWarningAgainWithItsListener() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity. The assertions show the restored dialog
        // gets the exit listener again rather than losing it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val splash = controller.get()
        val warning = splash.supportFragmentManager.findFragmentByTag("WARNING_DIALOG_FRAGMENT_TAG") as WarningDialogFragment
        assertEquals(splash.getString(R.string.dialog_warning_rooted_device_title), warning.dialog!!.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(warning.warningListener is es.telsania.voluntariado.android.ui.splash.TamperExitListener)
    }

    @Test
    fun continuationOpensTheLanguageScreenAndClosesTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The continuation runs directly, outside the device check, so only its destination and
        // the finishing of the splash are tested.
        SplashContinuation(9, splash).run()
        assertEquals(LanguageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
