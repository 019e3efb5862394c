/*
 * Checks that EncryptedSharedPreferencesManager returns through its getters the values it stores,
 * while the underlying preferences file holds no entry under the plain key name. It also checks
 * that forgetFingerprintPreferences resets the stored biometric password and the enabled flag.
 * TestBackend.start runs first because it installs AndroidKeyStoreProvider, on which the
 * encryption rests.
 */
package es.telsania.voluntariado.android.data

import org.robolectric.RuntimeEnvironment
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The encrypted preferences on the key store stand-in, and the biometric reset the login rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EncryptedPreferencesTest {

    @Test
    fun valuesAreKeptEncryptedAndBiometricDataIsForgotten() {
        TestBackend.start()
        val context = RuntimeEnvironment.getApplication()
        val preferences = EncryptedSharedPreferencesManager.getInstance(context)
        preferences["sharedPreferencesKeyBiometricPassword"] = "cipher-iv"
        preferences["sharedPreferencesKeyBiometricLoginEnabled"] = true
        assertEquals("cipher-iv", preferences.getString("sharedPreferencesKeyBiometricPassword", ""))

        // Mode 0 is MODE_PRIVATE; reading the raw file directly shows the key is not stored under
        // its plain name.
        val raw = context.getSharedPreferences("sharedPreferencesVoluntarios", 0).all
        assertFalse(raw.keys.contains("sharedPreferencesKeyBiometricPassword"))

        preferences.forgetFingerprintPreferences(preferences)
        // The defaults passed here differ from the expected results, so these checks prove the
        // entries were rewritten and not merely removed.
        assertEquals("", preferences.getString("sharedPreferencesKeyBiometricPassword", "x"))
        assertFalse(preferences.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", true))
    }
}
