/*
 * Runs the login screen. It builds the view binding by hand, reports a page view to analytics on
 * every resume, and wires LiveData observers on LoginViewModel that open MainActivity, toggle
 * loading, show errors and offer biometric enrollment. When the stored flags say biometric login
 * is on and an email is saved, onViewReady starts a prompt whose unlocked cipher decrypts the
 * saved password, and the success callback calls doLogin with that email. Enrollment goes the
 * other way: the dialog listener's accept prompts for an encrypting cipher handled by
 * LoginAuthCallback. Both paths delete a permanently invalidated keystore key, and checked
 * exceptions escape through sneakyThrow.
 */
package es.telsania.voluntariado.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tealium.dispatcher.TealiumView;

import es.telsania.voluntariado.android.databinding.LoginBinding;

import app.dialog.BiometricsDialogFragment;
import app.dialog.ButtonClickHandler;

import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager;
import es.telsania.voluntariado.android.ui.main.MainActivity;

import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.listeners.ClickRouter;
import app.listeners.MainClickListener;

import app.profile.NoOpActionModeCallback;
import login.LoginAuthCallback;
import login.LoginViewModel;

import errors.ErrorModel;

import app.security.BiometricCipher;
import app.security.TealiumHelper;

import factory.ViewModelFactoryProvider;

/**
 * The type arguments set what getBinding and getViewModel return here: LoginBinding, filled by
 * initBinding, and LoginViewModel, created in setupToolbar.
 */
public final class LoginActivity extends BaseActivity<LoginBinding, LoginViewModel> {

    public static final int initialFlag;

    /**
     * Assigned by startBiometricLogin each time it runs.
     */
    public BiometricPrompt biometricPromptLogin;
    /**
     * Assigned by the dialog listener's accept, which builds a new prompt on every acceptance.
     */
    public BiometricPrompt biometricPromptActivate;

    /**
     * One dialog instance is reused; offerBiometrics attaches biometricsListener to it each time
     * before showing it.
     */
    public final BiometricsDialogFragment biometricDialog = new BiometricsDialogFragment(this);

    // Answer of the dialog that offers to enable biometric login
    public final BiometricsDialogFragment.BiometricsListener biometricsListener = new BiometricsDialogFragment.BiometricsListener() {
        @Override
        public final void accept() {
            // The outer try catches checked keystore and cipher exceptions that the interface
            // method cannot declare and rethrows them unchanged.
            try {
                LoginActivity activity = LoginActivity.this;
                final Executor executor = ContextCompat.getMainExecutor(activity);
                // The authentication result goes to LoginAuthCallback, which receives this
                // activity, not to an inline callback as in startBiometricLogin.
                activity.biometricPromptActivate = new BiometricPrompt(activity, executor, new LoginAuthCallback(activity));
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.dialog_biometrics_title)).setSubtitle(activity.getString(R.string.configuration_biometrics_subtitle)).setNegativeButtonText(activity.getString(R.string.biometric_enter_button)).build();
                try {
                    final BiometricPrompt biometricPrompt = activity.biometricPromptActivate;
                    // The transformation must match the block mode and padding the keystore key
                    // allows, or init fails.
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    // In encrypt mode the cipher makes its own IV. A key invalidated by a change
                    // in enrolled biometrics makes init throw KeyPermanentlyInvalidatedException,
                    // which the catch below handles.
                    cipher.init(Cipher.ENCRYPT_MODE, BiometricCipher.KeyStoreHelper.getOrCreateSecretKey());
                    // Displays the prompt that unlocks the cipher used to store the password
                    biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                } catch (KeyPermanentlyInvalidatedException e) {
                    Log.d(LoginActivity.getLogTag(), "l> KeyPermanentlyInvalidatedException: " + e.getMessage());
                    // The key is no longer usable, so it is removed from the keystore
                    final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // An AndroidKeyStore instance has to be loaded before its aliases can be read;
                    // null means no stream or password.
                    keyStore.load(null);
                    // The alias is checked first, so deleteEntry only runs for an entry that
                    // exists.
                    final boolean keyExists = java.util.Collections.list(keyStore.aliases()).contains("SECRET_KEY_ENCRYPT_DECRYPT_VASS");
                    if (keyExists) {
                        keyStore.deleteEntry("SECRET_KEY_ENCRYPT_DECRYPT_VASS");
                    }
                    // After the key is removed, the logged-in user goes on to the main screen as
                    // on cancel, and this screen closes.
                    activity.getViewModel().visibleState.postValue(Boolean.TRUE);
                }
            } catch (Throwable throwable) {
                // sneakyThrow throws by itself and never returns; the throw keyword only satisfies
                // the compiler.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public final void cancel() {
            // postValue hands TRUE to the main thread, where the visibleState observer starts
            // MainActivity and finishes this screen.
            LoginActivity.this.getViewModel().visibleState.postValue(Boolean.TRUE);
            // Stores FALSE under the need-offer key, so declining is recorded in the encrypted
            // preferences.
            LoginActivity.this.getViewModel().encryptedPreferences.set("sharedPreferencesKeyBiometricLoginNeedOffer", Boolean.FALSE);
        }
    };

    static {
        // initialFlag is final, so this static block is the only place that sets it.
        initialFlag = 0;
    }

    @SuppressWarnings("all")
    @Override
    public final void onResume() {
        super.onResume();
        // Five page attributes are sent; only page_language changes, taken from the view model's
        // default language on each resume.
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair<>("page_name", "voluntariado:login");
        pairs[1] = new Pair<>("page_section", "voluntariado");
        pairs[2] = new Pair<>("page_category", "login");
        pairs[3] = new Pair<>("client_type", "invitado");
        String language = this.getViewModel().getDefaultLanguage();
        pairs[4] = new Pair<>("page_language", language);
        // mapOf keeps the pairs in insertion order.
        Map map = MapsKt.mapOf(pairs);
        Log.i("Tealium Helper", "trackView: ".concat("voluntariado:login"));
        TealiumView view = new TealiumView("voluntariado:login", map);
        // Sent on every resume, so coming back to this screen from another activity counts as a
        // new view.
        TealiumHelper.tealium.track(view);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        this.getBinding().etPassword.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        this.getBinding().etEmail.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        String lang = this.getViewModel().getDefaultLanguage();
        // Only "es" and "ca" get a logo here; any other language keeps the image set in the
        // layout.
        if (Intrinsics.areEqual(lang, "es")) {
            this.getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa_es);
        } else if (Intrinsics.areEqual(lang, "ca")) {
            this.getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa);
        }
        BiometricManager biometricManager = BiometricManager.from(this);
        // Only strong biometrics are checked. The status code is handed to the view model before
        // the stored flags are read below.
        int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        this.getViewModel().saveBiometricCapability(canAuthenticate);
        EncryptedSharedPreferencesManager encryptedPrefs = getViewModel().encryptedPreferences;
        boolean biometricLoginEnabled = encryptedPrefs.getBoolean("sharedPreferencesKeyBiometricLoginEnabled", false);
        boolean canAuthenticateStrong = encryptedPrefs.getBoolean("sharedPreferencesKeyBiometricCanAuthenticateStrong", false);
        // Both flags default to false, so a missing preference keeps biometric login off.
        if ((biometricLoginEnabled && canAuthenticateStrong)) {
            LoginViewModel viewModel = getViewModel();
            // The email is kept on the view model because onAuthenticationSucceeded later passes
            // viewModel.email to doLogin.
            viewModel.email = viewModel.encryptedPreferences.getString("sharedPreferencesKeyEmail", "");
            // An empty saved email skips the prompt and leaves the fingerprint row as the layout
            // sets it.
            if (viewModel.email.length() > 0) {
                startBiometricLogin();
                // Shown only after the prompt has started, so its click listener has a biometric
                // setup to act on.
                this.getBinding().llLoginFingerPrint.setVisibility(View.VISIBLE);
            }
        }
        // Each listener gets an index and this activity; the index picks the action inside the
        // shared listener class.
        this.getBinding().btnContinue.setOnClickListener(new ClickRouter(3, this));
        this.getBinding().tvForgotPassword.setOnClickListener(new ButtonClickHandler(2, this));
        this.getBinding().llLoginFingerPrint.setOnClickListener(new MainClickListener(6, this));
    }

    @Override
    public final void onScreenResumed() {
    }

    @SuppressWarnings("all")
    @Override
    public final void initBinding() {
        // Inflated with no parent and not attached; the view becomes the root of the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        int id;
        // Every lookup sets id before searching, so a break leaves id on the missing view. For
        // example, with no etPassword, id is R.id.etPassword and the message ends with that view's
        // full resource name, such as "<package>:id/etPassword".
        missingId: {
            // All 13 views must exist, though only 6 of them and the root go into LoginBinding.
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(view, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(view, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(view, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(view, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.ivFingerPrint;
            ImageView ivFingerPrint = ViewBindings.findChildViewById(view, id);
            if (ivFingerPrint == null) {
                break missingId;
            }
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(view, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.llCredentials;
            LinearLayout llCredentials = ViewBindings.findChildViewById(view, id);
            if (llCredentials == null) {
                break missingId;
            }
            id = R.id.llLoginFingerPrint;
            LinearLayout llLoginFingerPrint = ViewBindings.findChildViewById(view, id);
            if (llLoginFingerPrint == null) {
                break missingId;
            }
            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(view, id);
            if (tilEmail == null) {
                break missingId;
            }
            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(view, id);
            if (tilPassword == null) {
                break missingId;
            }
            id = R.id.tvFingerPrint;
            TextView tvFingerPrint = ViewBindings.findChildViewById(view, id);
            if (tvFingerPrint == null) {
                break missingId;
            }
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(view, id);
            if (tvForgotPassword == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws. The return skips the
            // exception below.
            this.binding = new LoginBinding((ConstraintLayout) view, btnContinue, etEmail, etPassword, ivLogo, llLoginFingerPrint, tvForgotPassword);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressWarnings("all")
    @Override
    public final void initObservers() {
        // The Boolean is unboxed, so visibleState must not carry null. Only TRUE navigates; finish
        // removes the login screen, so Back does not return to it.
        final Function1<Boolean, Unit> startMain = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                if (it) {
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    LoginActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        };
        // Observing with this activity as lifecycle owner delivers values only while the activity
        // is started and removes the observer when it is destroyed.
        this.getViewModel().visibleState.observe(this, new FunctionObserver(startMain));
        final Function1<Boolean, Unit> loading = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                boolean isLoading = it;
                showLoading(isLoading);
                return Unit.INSTANCE;
            }
        };
        this.getViewModel().loadingState.observe(this, new FunctionObserver(loading));
        final Function1<ErrorModel, Unit> handleError = new Function1<ErrorModel, Unit>() {
            @Override
            public Unit invoke(ErrorModel errorModel) {
                ErrorModel error = errorModel;
                // Wrong credentials: the stored biometric login data is discarded
                if ((Intrinsics.areEqual(error.code, "70") || Intrinsics.areEqual(error.code, "error-credenciales-incorrectos-code"))) {
                    showError(error);
                    EncryptedSharedPreferencesManager encryptedPrefs = getViewModel().encryptedPreferences;
                    encryptedPrefs.forgetFingerprintPreferences(encryptedPrefs);
                    // The row is hidden so biometric login cannot be started again with the data
                    // just cleared.
                    LoginActivity.this.getBinding().llLoginFingerPrint.setVisibility(View.GONE);
                } else {
                    showError(error);
                }
                return Unit.INSTANCE;
            }
        };
        this.getViewModel().errorState.observe(this, new FunctionObserver(handleError));
        final Function1<Boolean, Unit> offerBiometrics = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                // The listener is attached before showing, so the dialog's buttons reach accept or
                // cancel on this activity.
                if (it) {
                    BiometricsDialogFragment dialog = biometricDialog;
                    BiometricsDialogFragment.BiometricsListener listener = biometricsListener;
                    dialog.biometricsListener = listener;
                    showDialogFragment(dialog, "BIOMETRICS_DIALOG_FRAGMENT_TAG");
                }
                return Unit.INSTANCE;
            }
        };
        this.getViewModel().biometricOfferEvent.observe(this, new FunctionObserver(offerBiometrics));
    }

    @Override
    public final void setupToolbar() {
        // ViewModelProvider gives this activity the same LoginViewModel across configuration
        // changes; the factory is used only when none exists yet.
        this.viewModel = new ViewModelProvider(this, ViewModelFactoryProvider.provideFactory(this)).get(LoginViewModel.class);
    }

    /**
     * Builds a prompt whose callback decrypts the saved password and logs in. It needs
     * viewModel.email to be set first, as onViewReady does. The prompt is asynchronous, so this
     * method returns once it is shown.
     */
    @SuppressWarnings("all")
    public final void startBiometricLogin() {
        try {
            BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Errors such as cancelling the prompt are only logged; the email and password
                    // fields stay usable for a manual login.
                    Log.d(LoginActivity.getLogTag(), "l> onAuthenticationError");
                }

                @Override
                public void onAuthenticationFailed() {
                    // Called when a biometric does not match; the prompt stays open for another
                    // try, so this only logs.
                    Log.d(LoginActivity.getLogTag(), "l> onAuthenticationFailed");
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    // Any typed credentials are cleared before logging in with the stored ones.
                    LoginActivity.this.getBinding().etEmail.setText("");
                    LoginActivity.this.getBinding().etPassword.setText("");
                    Log.d(LoginActivity.getLogTag(), "l> onAuthenticationSucceeded2");
                    final LoginViewModel viewModel = getViewModel();
                    // The default is "" when nothing is stored.
                    String encrypted = viewModel.encryptedPreferences.getString("sharedPreferencesKeyBiometricPassword", "");
                    String password = "";
                    try {
                        // Only the text before the first "-" is the encrypted password
                        String encryptedPassword = (String) StringsKt.split(encrypted, new String[]{"-"}, false, 0).get(0);
                        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                        // Without a crypto object or cipher, password stays "".
                        Cipher cipher = cryptoObject != null ? cryptoObject.getCipher() : null;
                        if (cipher != null) {
                            byte[] bytes = cipher.doFinal(Base64.decode(encryptedPassword, Base64.DEFAULT));
                            if (bytes != null) {
                                password = new String(bytes, Charsets.UTF_8);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(BiometricCipher.TAG, "l> Hemos tenenido un problema desencriptando " + Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName() + ": " + e.getMessage() + ", " + e.getCause());
                    }
                    // Runs for every successful authentication, even when decryption gave an empty
                    // password.
                    viewModel.doLogin(viewModel.email, password);
                }
            };
            // Callbacks run on the main thread
            final Executor executor = ContextCompat.getMainExecutor(this);
            biometricPromptLogin = new BiometricPrompt(this, executor, authenticationCallback);
            final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.dialog_biometrics_title)).setSubtitle(getString(R.string.configuration_biometrics_subtitle)).setNegativeButtonText(getString(R.string.biometric_enter_button)).build();
            try {
                final BiometricPrompt biometricPromptLogin = this.biometricPromptLogin;
                // The prompt unlocks a cipher that decrypts the stored password
                biometricPromptLogin.authenticate(promptInfo, BiometricCipher.KeyStoreHelper.getDecryptCryptoObject(getViewModel().encryptedPreferences.getString("sharedPreferencesKeyBiometricPassword", "")));
                // Logged as soon as the prompt is shown, before the user authenticates.
                Log.d(LoginActivity.getLogTag(), "l> desencriptando");
            } catch (KeyPermanentlyInvalidatedException e) {
                Log.d(LoginActivity.getLogTag(), "l> KeyPermanentlyInvalidatedException: " + e.getMessage());
                // The key is no longer usable, so it is removed from the keystore
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                final boolean keyExists = java.util.Collections.list(keyStore.aliases()).contains("SECRET_KEY_ENCRYPT_DECRYPT_VASS");
                if (keyExists) {
                    keyStore.deleteEntry("SECRET_KEY_ENCRYPT_DECRYPT_VASS");
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Kotlin reflection gives the qualified class name, here
     * es.telsania.voluntariado.android.ui.login.LoginActivity, and it is worked out again on each
     * call.
     */
    public static String getLogTag() {
        return Reflection.getOrCreateKotlinClass(LoginActivity.class).getQualifiedName();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased, so the
        // original checked throwable propagates with no cast check.
        throw (T) thrown;
    }
}
