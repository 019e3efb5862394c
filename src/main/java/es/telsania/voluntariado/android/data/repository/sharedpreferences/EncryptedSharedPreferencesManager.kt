/*
 * Keeps app key-values in one encrypted preferences file behind a single shared instance from
 * getInstance. Construction fetches or creates an AES-256-GCM master key, then opens the file with
 * it; all reads and writes then go through that handle. Reads look the key up in the stored map
 * and cast it to the requested type; writes choose an editor put call by the value's runtime type
 * and save with apply.
 */
package es.telsania.voluntariado.android.data.repository.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/*
EncryptedSharedPreferencesManager is a wrapper around EncryptedSharedPreferences used to handle the encrypted key-values stored in the app.
Example of use:
```
EncryptedSharedPreferencesManager.getInstance(context).set(PREFERENCES_KEY_NAME, PREFERENCES_DEFAULT_VALUE)
EncryptedSharedPreferencesManager.getInstance(context).getString(PREFERENCES_KEY_NAME, PREFERENCES_DEFAULT_VALUE)
 */
class EncryptedSharedPreferencesManager(private val context: Context) {

    private val encryptedPreferencesName = "sharedPreferencesVoluntarios"
    private var masterKeyAlias: String
    private var prefs: SharedPreferences

    /**
     * Resets all four biometric keys: clears the saved password, turns off login and strong
     * authentication, and marks the biometric offer to be shown again; writes go to the passed
     * manager.
     */
    fun forgetFingerprintPreferences(encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager) {
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricPassword"] = ""
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricLoginNeedOffer"] = true
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricLoginEnabled"] = false
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricCanAuthenticateStrong"] = false
    }

    /**
     * Clears only the password and enabled flag, leaving the offer and strong-authentication keys
     * as they are.
     */
    fun forgetFingerprintPreferencesExceptLoginNeedOffer(encryptedSharedPreferencesManager: EncryptedSharedPreferencesManager) {
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricPassword"] = ""
        encryptedSharedPreferencesManager["sharedPreferencesKeyBiometricLoginEnabled"] = false
    }

    companion object {
        var INSTANCE: EncryptedSharedPreferencesManager? = null

        @Synchronized
        fun getInstance(context: Context): EncryptedSharedPreferencesManager {
            // The first caller's context is kept for the singleton's life; contexts passed later
            // are ignored.
            if (INSTANCE == null) {
                INSTANCE = EncryptedSharedPreferencesManager(context)
            }
            return INSTANCE!!
        }
    }

    init {
        // Order matters: the master key alias must exist before the encrypted file is opened with
        // it.
        masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        prefs = initializeSharedPreferencesManager()
    }

    private fun initializeSharedPreferencesManager(): SharedPreferences {
        val keyAlias = this.masterKeyAlias
        val fileName = this.encryptedPreferencesName
        val encryptedPreferences = EncryptedSharedPreferences.create(
            fileName,
            keyAlias,
            this.context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return encryptedPreferences
    }

    fun clear() = edit { it.clear() }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * Stored and requested types must match: a key written as Int and read with getBoolean throws
     * ClassCastException.
     */
    fun getBoolean(key: String, defaultValue: Boolean) = getValue(key, defaultValue) as Boolean
    fun getFloat(key: String, defaultValue: Float) = getValue(key, defaultValue) as Float
    fun getInt(key: String, defaultValue: Int) = getValue(key, defaultValue) as Int
    fun getLong(key: String, defaultValue: Long) = getValue(key, defaultValue) as Long
    fun getString(key: String, defaultValue: String) = getValue(key, defaultValue) as String

    fun remove(key: String) {
        edit { it.remove(key) }
    }

    operator fun <T> set(key: String, value: T) = setValue(key, value)

    private fun edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = prefs.edit()
        operation(editor)
        // apply writes asynchronously, so the call returns before the data reaches disk.
        editor.apply()
    }

    private fun getValue(key: String, default: Any): Any? {
        // Reads from the whole decrypted map rather than a typed getter; a missing key yields the
        // default.
        return prefs.all[key] ?: default
    }

    private fun setValue(key: String, value: Any?) {
        // The branch is chosen by runtime type; String? also matches null, so a null value goes to
        // putString.
        val operation: (SharedPreferences.Editor) -> Unit = when (value) {
            is String? -> { { it.putString(key, value) } }
            is Int -> { { it.putInt(key, value) } }
            is Boolean -> { { it.putBoolean(key, value) } }
            is Float -> { { it.putFloat(key, value) } }
            is Long -> { { it.putLong(key, value) } }
            else -> {
                // Other types, such as Double, are logged and nothing is written.
                Log.e("SharedPrefeExtensions", "Unsupported Type: $value")
                return
            }
        }
        edit(operation)
    }
}
