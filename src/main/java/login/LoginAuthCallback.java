package login;

import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import app.security.BiometricCipher;

import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import es.telsania.voluntariado.android.ui.login.LoginActivity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Answer of the prompt that enables biometric login. On success the typed password is encrypted
 * with the unlocked key-store cipher and stored as "ciphertext-iv" (both Base64), with the email,
 * and biometric login is switched on; then the main screen opens, as it also does when the prompt
 * is closed.
 */
public final class LoginAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginActivity activity;

    public LoginAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        LoginViewModel viewModel = activity.getViewModel();
        EncryptedSharedPreferencesManager preferences = viewModel.encryptedPreferences;
        String email = String.valueOf(activity.getBinding().etEmail.getText());
        String password = String.valueOf(activity.getBinding().etPassword.getText());
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        Cipher cipher = cryptoObject != null ? cryptoObject.getCipher() : null;
        try {
            if (cipher != null) {
                // The login screen reads the part before "-" as the password and the part after
                // it as the IV; Base64 never contains "-".
                String encrypted = Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                String iv = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
                preferences.set("sharedPreferencesKeyBiometricPassword", encrypted + "-" + iv);
                preferences.set("sharedPreferencesKeyEmail", email);
                preferences.set("sharedPreferencesKeyBiometricLoginEnabled", Boolean.TRUE);
                viewModel.email = email;
            }
        } catch (Exception e) {
            Log.e(BiometricCipher.TAG, "l> Hemos tenenido un problema encriptando: " + e.getMessage());
        }
        viewModel.visibleState.postValue(Boolean.TRUE);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // Closing the prompt leaves biometric login off; the user is already logged in.
        Log.d(LoginActivity.getLogTag(), "l> onAuthenticationError");
        activity.getViewModel().visibleState.postValue(Boolean.TRUE);
    }

    @Override
    public final void onAuthenticationFailed() {
        // A failed attempt is only logged, and the prompt stays open for another try.
        Log.d(LoginActivity.getLogTag(), "l> onAuthenticationFailed");
    }
}
