/*
 * Base for screens that pair a view binding with a view model. onCreate fixes the order in which
 * subclasses build the view model, the binding, the toolbar, the observers and the content. It
 * then applies the language that the view model reports to the activity's resources. The class
 * also hosts the shared dialogs: error and loading display, from this activity and from its
 * fragments, goes through showError and showLoading. Both look their dialog up by a fixed tag, so
 * only one of each is on screen. Error codes in a fixed set make the error dialog's action log
 * out, which clears stored user data and returns to the login screen.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.dialog.ErrorDialogFragment
import app.dialog.LoadingDialogFragment
import errors.ErrorModel
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.login.LoginActivity
import java.util.Locale

/**
 * B is the view binding whose root becomes the content view. V must also be a BaseViewModel at
 * runtime, since updateLocale and getLocalizedString cast it without a check.
 */
abstract class BaseActivity<B : ViewBinding, V : ViewModel> : AppCompatActivity() {

    /**
     * Assigned by the subclass in initBinding; reading it before that throws.
     */
    lateinit var binding: B
    lateinit var viewModel: V
    /**
     * One instance is made per onCreate and reused by every showError call, so later errors refill
     * the same dialog.
     */
    lateinit var errorDialogFragment: ErrorDialogFragment

    @JvmField var keyboardShown = false

    private val loadingDialog = LoadingDialogFragment()

    companion object {
        // Tags under which the dialogs are added; showError and showLoading find an open dialog by
        // these tags instead of stacking a second one.
        const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
        const val LOADING_DIALOG_FRAGMENT_TAG = "LOADING_DIALOG_FRAGMENT_TAG"
    }

    /**
     * Called from onResume on every return to the foreground, not only the first.
     */
    abstract fun onScreenResumed()

    /**
     * Runs before updateLocale, which reads viewModel.
     */
    open fun initViewModel() {}

    open fun setupToolbar() {}
    abstract fun initBinding()
    abstract fun initObservers()
    abstract fun onViewReady(savedInstanceState: Bundle?)


    /**
     * Final so subclasses hook in only through the abstract steps. initBinding must assign binding
     * before setContentView reads it, and viewModel must be set by initViewModel or setupToolbar
     * because updateLocale casts it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialogs that the fragment manager restores come back without the texts and callbacks
        // that the old screen gave them, so they are closed before the screen shows again what
        // it still needs.
        savedInstanceState?.let {
            supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
            // executePendingTransactions makes the dismissals take effect now, so the tag lookups
            // in showError and showLoading no longer find the old dialogs.
            supportFragmentManager.executePendingTransactions()
        }

        initViewModel()
        initBinding()
        setContentView(binding.root)

        // Created after setContentView; a showError call that comes before this point would hit an
        // unset lateinit.
        errorDialogFragment = ErrorDialogFragment(this)

        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and shows it
        // blank in the recent apps list.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        val activityRootView: View = window.decorView.rootView
        // Registered on the decor view, so the listener is called on each layout pass of the whole
        // window.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(activityRootView, this))

        setupToolbar()
        // updateLocale must follow initViewModel and setupToolbar, because either of them may be
        // the one that sets viewModel.
        updateLocale()
        initObservers()
        onViewReady(savedInstanceState)
    }

    fun updateLocale() {
        // The cast throws ClassCastException when viewModel is not a BaseViewModel. The string is
        // used as a bare language tag, so "es" gives Locale("es") with no country.
        val localeStr = (viewModel as BaseViewModel).getDefaultLanguage()
        val res = resources
        val config = res.configuration
        val locale = Locale(localeStr)
        // Locale.setDefault changes the process-wide default, so formatting elsewhere in the app
        // follows the same language.
        Locale.setDefault(locale)
        val sdkInt = Build.VERSION.SDK_INT
        config.setLocale(locale)
        if (sdkInt >= Build.VERSION_CODES.N) {
            this.createConfigurationContext(config)
        }
        // updateConfiguration writes the locale into this activity's own resources, which makes
        // later getString calls on it use the new language.
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }

    /**
     * Works on a copy of the configuration, so the activity's resources keep their locale; the
     * text comes from a throwaway context built for the view model's language.
     */
    fun getLocalizedString(resId: Int): String {
        val localeStr = (viewModel as BaseViewModel).getDefaultLanguage()
        val currentConfiguration = Configuration(resources.configuration)
        currentConfiguration.setLocale(Locale(localeStr))
        return createConfigurationContext(currentConfiguration).getText(resId).toString()
    }

    fun clearBackStack() {
        // With no fragments attached, nothing is popped. Otherwise, popping with a null name and
        // POP_BACK_STACK_INCLUSIVE removes every back stack entry, asynchronously.
        if (supportFragmentManager.fragments.size > 0) {
            val size = supportFragmentManager.backStackEntryCount
            if (size >= 1) {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    fun showDialogFragment(dialogFragment: DialogFragment, tag: String?) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            dialogFragment.show(supportFragmentManager, tag)
        }
    }

    /**
     * The safe cast lets logout still navigate when the view model is not a BaseViewModel; stored
     * login and profile data are cleared only when it is one.
     */
    fun logout() {
        (viewModel as? BaseViewModel)?.let {
            it.dataProvider.clearLoginUserModel()
            it.dataProvider.clearProfileModelUserData()
        }
        startActivity(Intent(this, LoginActivity::class.java))
        // finish removes this screen, so going back from the login screen does not return here.
        finish()
    }

    fun showError(errorModel: ErrorModel) {
        if (supportFragmentManager.findFragmentByTag(ERROR_DIALOG_FRAGMENT_TAG) == null) {
            // show only commits a fragment transaction, so fields assigned right after it are in
            // place before the dialog builds its views. Only non-null retry and close actions
            // replace the dialog's listeners.
            errorDialogFragment.show(supportFragmentManager, ERROR_DIALOG_FRAGMENT_TAG)
            errorDialogFragment.errorModel = errorModel
            errorModel.retryAction?.let {
                errorDialogFragment.retryListener = it
            }
            errorModel.closeListener?.let {
                errorDialogFragment.closeListener = it
            }
        } else {
            // When the dialog is already on screen under the tag, the new model replaces the old
            // one and showErrorContent refreshes what the dialog displays.
            errorDialogFragment.errorModel = errorModel
            errorDialogFragment.showErrorContent()
            errorModel.retryAction?.let {
                errorDialogFragment.retryListener = it
            }
            errorModel.closeListener?.let {
                errorDialogFragment.closeListener = it
            }
        }
        // Codes are compared in lower case, so "INVALID_TOKEN" and "invalid_token" both match. A
        // matching code makes the dialog's action call logout; any other code removes that
        // listener.
        when (errorModel.code.lowercase()) {
            "2", "3", "5", "6", "9", "invalid_token" -> {
                errorDialogFragment.listener = object : ErrorDialogFragment.ErrorListener {
                    override fun onAction() {
                        logout()
                    }
                }
            }
            else -> {
                errorDialogFragment.listener = null
            }
        }
    }

    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            if (supportFragmentManager.findFragmentByTag(LOADING_DIALOG_FRAGMENT_TAG) == null) {
                Log.d("l>", "show loading")

                // A fresh instance is made on each show rather than reusing a dismissed one.
                val loadingDialogFragment = LoadingDialogFragment()
                loadingDialogFragment.show(supportFragmentManager, LOADING_DIALOG_FRAGMENT_TAG)
            }
        } else {
            val loadingFragment = supportFragmentManager.findFragmentByTag(LOADING_DIALOG_FRAGMENT_TAG)
            // A dialog that is attached but not yet visible is dismissed as well.
            if (loadingFragment != null) {
                Log.d("l>", "hide loading")

                (loadingFragment as LoadingDialogFragment).dismissAllowingStateLoss()
            } else {
                // A show whose transaction is still pending is not found yet: the hide runs again
                // after it, so a call that ends at once does not leave the dialog up.
                window.decorView.post {
                    (supportFragmentManager.findFragmentByTag(LOADING_DIALOG_FRAGMENT_TAG) as DialogFragment?)?.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Compares the name of the top back stack entry, case-sensitively. An empty stack gives false,
     * and a null name matches a top entry that has no name.
     */
    fun isBackStackTop(name: String?): Boolean {
        val count = supportFragmentManager.backStackEntryCount
        return if (count > 0) {
            supportFragmentManager.getBackStackEntryAt(count - 1).name.equals(name, false)
        } else {
            false
        }
    }

    /**
     * Without a focused view there is no window token to pass, so nothing is hidden.
     */
    fun hideKeyboard() {
        val view = this.currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

}
