/*
 * Runs the registration screen. onViewReady picks a logo from the view model's language, posts
 * termsNeeded from a stored flag, and wires the two buttons. initObservers reacts to termsNeeded
 * by opening the terms dialog. Accepting or declining passes consent to TealiumHelper and stores
 * the asked flag, so the dialog is not raised on later runs. The goToLogin and goToMain flags lead
 * to navigateAfterTerms, which clears the stored login user and starts the chosen screen.
 */
package es.telsania.voluntariado.android.ui.register;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.security.TealiumHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;

import es.telsania.voluntariado.android.databinding.ActivityRegisterBinding;

import factory.ViewModelFactoryProvider;

import app.dialog.ButtonClickHandler;
import app.dialog.TermsDialogFragment;

import es.telsania.voluntariado.android.R;
import es.telsania.voluntariado.android.ui.login.LoginActivity;
import es.telsania.voluntariado.android.ui.main.MainActivity;

import app.listeners.MainClickListener;

import registration.RegisterViewModel;

public final class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel>
        implements TermsDialogFragment.TermsDialogListener {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // Only "es" and "ca" change the logo; any other value, including null, leaves the image
        // set by the layout.
        String language = getViewModel().getDefaultLanguage();
        if (Intrinsics.areEqual(language, "es")) {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa_es);
        } else if (Intrinsics.areEqual(language, "ca")) {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa);
        }

        // Ask for the terms and conditions only if they have not been answered yet
        RegisterViewModel registerViewModel = getViewModel();
        // False is the default, so on a first run with nothing stored, termsNeeded becomes true
        // and the observer opens the terms dialog; LiveData keeps this latest value for the
        // observer whenever it is active.
        boolean termsAsked = registerViewModel.encryptedPreferences.getBoolean("sharedPreferencesKeyTermsConditionsAsked", false);
        registerViewModel.termsNeeded.postValue(!termsAsked ? Boolean.TRUE : Boolean.FALSE);

        getBinding().btnContinue.setOnClickListener(new ButtonClickHandler(6, this));

        getBinding().btnRegister.setOnClickListener(new MainClickListener(10, this));
    }

    @Override
    public final void onScreenResumed() {
    }

    @Override
    public final void initBinding() {
        // The layout is inflated without a parent and each required child is looked up in turn;
        // missingId always holds the view being checked, so the exception names the first one
        // absent.
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        int missingId = R.id.btnContinue;
        Button btnContinue = (Button) ViewBindings.findChildViewById(view, R.id.btnContinue);
        if (btnContinue != null) {
            missingId = R.id.btnRegister;
            Button btnRegister = (Button) ViewBindings.findChildViewById(view, R.id.btnRegister);
            if (btnRegister != null) {
                missingId = R.id.ivBackground;
                if (ViewBindings.findChildViewById(view, R.id.ivBackground) != null) {
                    missingId = R.id.ivLogo;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLogo);
                    if (ivLogo != null) {
                        missingId = R.id.tvInfoRegisterTitle;
                        if (ViewBindings.findChildViewById(view, R.id.tvInfoRegisterTitle) != null) {
                            missingId = R.id.tvRegisterTitle;
                            if (ViewBindings.findChildViewById(view, R.id.tvRegisterTitle) != null) {
                                // Only four views are kept in the binding; ivBackground and the
                                // two title views are merely required to exist.
                                binding = new ActivityRegisterBinding((NestedScrollView) view, btnContinue, btnRegister, ivLogo);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initObservers() {
        getViewModel().goToLogin.observe(this, new ObserverAdapter(it -> {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if ((Boolean) it) {
                // Posting false clears the stored true once it lands, so an observer attached
                // later is not handed it again and does not navigate a second time.
                getViewModel().goToLogin.postValue(false);
                navigateAfterTerms(false);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().goToMain.observe(this, new ObserverAdapter(it -> {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if ((Boolean) it) {
                getViewModel().goToMain.postValue(false);
                navigateAfterTerms(true);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().termsNeeded.observe(this, new ObserverAdapter(needToAsk -> {
            Intrinsics.checkNotNullExpressionValue(needToAsk, "needToAsk");
            // A false value does nothing; true builds the dialog with the terms text and makes
            // this activity its listener, so onAccept or onDecline is called back.
            if ((Boolean) needToAsk) {
                TermsDialogFragment fragment = new TermsDialogFragment(getString(R.string.terms_conditions_text));
                fragment.listener = this;
                showDialogFragment(fragment, "TERMS_CONDITIONS_DIALOG_FRAGMENT_TAG");
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public final void setupToolbar() {
        // The view model is obtained here through a ViewModelProvider scoped to this activity,
        // using the shared factory, so the same instance survives configuration changes.
        viewModel = (RegisterViewModel) new ViewModelProvider(this,
                ViewModelFactoryProvider.provideFactory(this))
                .get(RegisterViewModel.class);
    }

    /**
     * Both branches clear the stored login user, then start MainActivity when main is true and
     * LoginActivity otherwise; finish() removes this screen from the back stack.
     */
    public final void navigateAfterTerms(boolean main) {
        if (main) {
            getViewModel().dataProvider.clearLoginUserModel();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            getViewModel().dataProvider.clearLoginUserModel();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onAccept() {
        TealiumHelper.setConsent(true);
        // Either answer stores the asked flag as true, so later runs of onViewReady post false and
        // skip the dialog; only the consent value passed differs.
        getViewModel().encryptedPreferences.set("sharedPreferencesKeyTermsConditionsAsked", Boolean.TRUE);
    }

    @Override
    public final void onDecline() {
        TealiumHelper.setConsent(false);
        getViewModel().encryptedPreferences.set("sharedPreferencesKeyTermsConditionsAsked", Boolean.TRUE);
    }
}
