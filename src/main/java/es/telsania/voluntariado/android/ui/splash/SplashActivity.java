/*
 * Gates app start on the splash screen. onViewReady runs a chain of root checks, each only while
 * nothing has been found yet, and a positive result shows the tamper warning and stops. Otherwise
 * it asks the package manager which package installed the app, and continues only for the store
 * installer, after a one-second delay on the main looper. Any other installer, or a failed lookup,
 * shows the installer warning. Both warnings use listeners that exit the process on confirm, and
 * onResume sends a page view to the shared Tealium instance.
 */
package es.telsania.voluntariado.android.ui.splash;

import app.security.TealiumHelper;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import es.telsania.voluntariado.android.databinding.ActivitySplashBinding;

import factory.ViewModelFactoryProvider;

import app.dialog.WarningDialogFragment;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import es.telsania.voluntariado.android.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import startup.SplashViewModel;

public final class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    /**
     * Dialogs and listeners are created with the activity, and showDialog pairs them when a check
     * fails.
     */
    public final WarningDialogFragment tamperDialog = new WarningDialogFragment(1);
    public final TamperExitListener tamperListener = new TamperExitListener();
    public final WarningDialogFragment installerDialog = new WarningDialogFragment(2);
    public final InstallerExitListener installerListener = new InstallerExitListener();

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        updateLogo();

        // Root detection: test-keys build, known su binaries, "which su", external check and su on PATH
        boolean isRooted = false;

        String buildTags = Build.TAGS;
        // The substring test is case-sensitive; a null TAGS value skips this check instead of
        // failing.
        if (buildTags != null && StringsKt.contains(buildTags, "test-keys", false)) {
            isRooted = true;
        }

        if (!isRooted) {
            String[] paths = {
                    "/system/app/Superuser.apk",
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/su/bin/su"
            };
            // The loop stops at the first path that exists; a path that is missing or cannot be
            // read counts as not found.
            for (String path : paths) {
                if (new File(path).exists()) {
                    isRooted = true;
                    break;
                }
            }
        }

        if (!isRooted) {
            boolean result = false;
            Process p = null;
            try {
                // which is run by absolute path, and any output line means su was located; a
                // missing binary or any error is caught and counts as not rooted.
                p = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                if (in.readLine() != null) {
                    result = true;
                }
            } catch (Throwable t) {
                result = false;
            } finally {
                // The process is destroyed on every path so no child process is left running.
                if (p != null) {
                    p.destroy();
                }
            }
            if (result) {
                isRooted = true;
            }
        }

        // The library check runs only if earlier checks found nothing; when it also finds nothing,
        // the else branch makes a last check whose result replaces isRooted.
        if (!isRooted && CommonUtils.isRooted(this)) {
            isRooted = true;
        } else if (!isRooted) {
            String pathEnv = System.getenv("PATH");
            Objects.requireNonNull(pathEnv);
            // Split keeps empty entries, so an empty PATH element is checked as well
            String[] paths1 = (String[]) new Regex(":").split(pathEnv, 0).toArray(new String[0]);
            boolean foundSu = false;
            for (String path : paths1) {
                // Finding su on a PATH directory only allows the next step; by itself it does not
                // mark the device as rooted.
                if (new File(path, "su").exists()) {
                    foundSu = true;
                    break;
                }
            }
            boolean result = false;
            if (foundSu) {
                Process p = null;
                try {
                    // The device counts as rooted only if the first output line, lower-cased,
                    // contains uid=0; for example "uid=0(root) gid=0(root)" matches, while
                    // "uid=2000(shell)" does not.
                    p = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String line;
                    if ((line = in.readLine()) != null) {
                        String idStr = line;
                        if (StringsKt.contains(idStr.toLowerCase(Locale.ROOT), "uid=0", false)) {
                            result = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    if (p != null) {
                        p.destroy();
                    }
                }
            }

            isRooted = result;
        }

        // Returning here skips the installer check and the delayed continuation, so a rooted
        // device only reaches the tamper dialog.
        if (isRooted) {
            showDialog(tamperDialog, tamperListener);
            return;
        }

        // Only installs from Google Play are allowed to continue
        boolean installedByStore = false;
        try {
            String installer = null;
            // API 30 and above use getInstallSourceInfo; earlier versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installer = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                installer = getPackageManager().getInstallerPackageName(getPackageName());
            }
            // A null installer name compares unequal; if the lookup throws, the exception is
            // logged and installedByStore stays false, so both cases show the installer warning.
            installedByStore = Intrinsics.areEqual(installer, "com.android.vending");
        } catch (Throwable t) {
            Log.w("SplashActivity", "installer check failed", t);
        }

        if (installedByStore) {
            updateLogo();
            Handler handler = new Handler(Looper.getMainLooper());
            // The continuation is posted to the main looper to run 1000 ms later.
            handler.postDelayed(new SplashContinuation(9, this), 1000);
        } else {
            showDialog(installerDialog, installerListener);
        }
    }

    @Override
    public final void initObservers() {

    }

    @Override
    public final void onScreenResumed() {

    }

    @Override
    public final void initBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId follows the view being looked up, so the exception names whichever required
        // child is absent first.
        int missingId = R.id.ivBackground;
        if (ViewBindings.findChildViewById(view, R.id.ivBackground) != null) {
            missingId = R.id.ivLogo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLogo);
            if (ivLogo != null) {
                binding = new ActivitySplashBinding((ConstraintLayout) view, ivLogo);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        viewModel = (SplashViewModel) new ViewModelProvider(this, ViewModelFactoryProvider.provideFactory(this)).get(SplashViewModel.class);
    }

    /**
     * Sets the listener on the fragment, then shows it under one tag that both warnings share.
     */
    public final void showDialog(WarningDialogFragment warningDialogFragment, WarningDialogFragment.WarningDialogListener warningDialogListener) {
        warningDialogFragment.warningListener = warningDialogListener;
        showDialogFragment(warningDialogFragment, "WARNING_DIALOG_FRAGMENT_TAG");
    }

    @Override
    public final void onResume() {
        super.onResume();

        String pageName = "voluntariado:splash";
        // page_language is read from the view model, so it matches the language updateLogo uses.
        Map<String, String> trackingData = MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("page_name", pageName),
                new kotlin.Pair<>("page_section", "voluntariado"),
                new kotlin.Pair<>("page_category", "splash"),
                new kotlin.Pair<>("client_type", "invitado"),
                new kotlin.Pair<>("page_language", getViewModel().getDefaultLanguage())});
        Log.i("Tealium Helper", "trackView: " + pageName);
        com.tealium.dispatcher.TealiumView event = new com.tealium.dispatcher.TealiumView(pageName, trackingData);
        com.tealium.core.Tealium tealiumInstance = TealiumHelper.tealium;
        // If the shared tracker has not been set up, a property-access exception is thrown instead
        // of tracking, ending onResume with that exception.
        if (tealiumInstance != null) {
            tealiumInstance.track(event);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tealium");
            throw null;
        }
    }

    /**
     * Only "es" and "ca" change the logo; any other value, including null, keeps the layout's
     * image.
     */
    public final void updateLogo() {
        String language = getViewModel().getDefaultLanguage();
        if (Intrinsics.areEqual(language, "es")) {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa_es);
        } else if (Intrinsics.areEqual(language, "ca")) {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa);
        }
    }
}
