/*
 * A screen that offers two radio options for language, preselected from the ViewModel's default
 * language. initViewModel builds the ViewModel through the shared factory. initBinding inflates
 * activity_language, checks that every required view exists and wraps them in the binding.
 * onViewReady reads both viewModel and binding, so both must already be set when it runs. It then
 * picks the logo, checks one option and attaches the continue listener.
 */
package es.telsania.voluntariado.android.ui.language;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import es.telsania.voluntariado.android.databinding.ActivityLanguageBinding;

import es.telsania.voluntariado.android.R;

import factory.ViewModelFactoryProvider;

import app.listeners.SettingsClickListener;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

import viewmodel.LanguageViewModel;

public final class LanguageActivity extends BaseActivity<ActivityLanguageBinding, LanguageViewModel> {

    @Override
    public final void initViewModel() {
        // ViewModelProvider scopes the instance to this activity, so a recreated activity gets the
        // same LanguageViewModel back.
        viewModel = new ViewModelProvider(this,
                ViewModelFactoryProvider.provideFactory(this)).get(LanguageViewModel.class);
    }

    @Override
    public final void initBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout to
        // become the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.btnContinue;
        Button btnContinue = (Button) ViewFinder.findChildViewById(view, R.id.btnContinue);
        if (btnContinue != null) {
            id = R.id.ivBackground;
            // ivBackground, radioGroup and tvTitle are only checked for presence. They are not
            // passed to the binding, which keeps five views.
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.ivBackground) != null) {
                id = R.id.ivLogo;
                ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(view, R.id.ivLogo);
                if (ivLogo != null) {
                    id = R.id.radioGroup;
                    if ((RadioGroup) ViewFinder.findChildViewById(view, R.id.radioGroup) != null) {
                        id = R.id.rbFirstOption;
                        RadioButton rbFirstOption = (RadioButton) ViewFinder.findChildViewById(view,
                                R.id.rbFirstOption);
                        if (rbFirstOption != null) {
                            id = R.id.rbSecondOption;
                            RadioButton rbSecondOption = (RadioButton) ViewFinder.findChildViewById(view,
                                    R.id.rbSecondOption);
                            if (rbSecondOption != null) {
                                id = R.id.tvTitle;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tvTitle) != null) {
                                    // Reached only when all seven lookups succeeded.
                                    binding = new ActivityLanguageBinding((ConstraintLayout) view, btnContinue,
                                            ivLogo, rbFirstOption, rbSecondOption);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed. For example, if ivLogo is absent, the
        // message ends with the resource name of R.id.ivLogo.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        String language = getViewModel().getDefaultLanguage();
        // The condition is true for "es" and for any value other than "ca", including null. Only
        // "ca" selects ic_header_caixa; for "en" the _es logo is shown.
        if (Intrinsics.areEqual(language, "es") || !Intrinsics.areEqual(language, "ca")) {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa_es);
        } else {
            getBinding().ivLogo.setImageResource(R.drawable.ic_header_caixa);
        }
        // Same test as above: only "ca" checks rbFirstOption, and every other value checks
        // rbSecondOption.
        if (Intrinsics.areEqual(language, "es") || !Intrinsics.areEqual(language, "ca")) {
            getBinding().rbSecondOption.setChecked(true);
        } else {
            getBinding().rbFirstOption.setChecked(true);
        }
        // The listener is constructed with this activity and the value 3.
        getBinding().btnContinue.setOnClickListener(new SettingsClickListener(3, this));
    }

    @Override
    public final void onScreenResumed() {
    }

    @Override
    public final void initObservers() {
    }
}
