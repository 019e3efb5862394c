/*
 * Hosts a WebView that shows the web portal's pages inside the dashboard. setupListeners
 * configures the WebView, its clients and script bridges, sets cookies and the push-notification
 * state, and then loads the page path from the arguments if a network transport is up. The WebView
 * client reports page loads to onResourceLoaded, which either sends the host activity to its
 * native activities screen or reloads one list path. For uploads, onFileChooser keeps the page's
 * callback until the result launcher returns the picked Uri. For downloads, the download* fields
 * feed showDownloadDialog; onDownloadConfirmed then enqueues a DownloadManager request and
 * registers a receiver that opens the finished file, and onDestroyView unregisters that receiver.
 */
package app.dashboard.web

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import es.telsania.voluntariado.android.databinding.WebViewFragmentBinding
import factory.ViewModelFactoryProvider
import errors.ErrorModel
import unnamed.PermissionRequester
import com.urbanairship.UAirship
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import es.telsania.voluntariado.android.ui.main.MainActivity
import app.dialog.DownloadDialog
import app.dialog.DownloadDialog.DownloadConfirmListener
import app.security.AppWebViewClient
import app.security.FileChooserChromeClient
import app.security.ShareBridge
import app.security.TealiumJsInterface
import app.security.WebConstants.WebViewCallback
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Implements WebViewCallback so the custom WebView clients can call back into it, and
 * DownloadConfirmListener so the download dialog can report the user's confirmation.
 */
class WebViewFragment() : BaseFragment<WebViewFragmentBinding, WebViewViewModel>(), WebViewCallback, DownloadConfirmListener {

    // The page path travels in the arguments, so the fragment manager can create the fragment
    // again after a configuration change or a process restore.
    constructor(initialUrl: String) : this() {
        // The key "initialUrl" must match the one the initialUrl getter reads.
        arguments = Bundle().apply { putString("initialUrl", initialUrl) }
    }

    /**
     * Read from the arguments on every access. It is empty when the key is absent, and
     * requireArguments throws if the fragment was built with the no-argument constructor and never
     * got arguments.
     */
    private val initialUrl: String
        get() = requireArguments().getString("initialUrl", "")

    /**
     * Set by onFileChooser and answered by fileChooserLauncher. It is cleared after the answer, so
     * each callback gets at most one value.
     */
    private var filePathCallback: android.webkit.ValueCallback<Array<Uri>>? = null

    /**
     * Records whether the last list page loaded was the user's own activities
     * ("misActividades=true") or all of them. onResourceLoaded reads it when the page reaches the
     * bare list path.
     */
    private var showMyActivities: Boolean = false

    /**
     * Assigned at the start of setupListeners. Calling getWebView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wvMain: WebView
    /**
     * Captured in onAttach. The same context registers and unregisters the download receiver,
     * which unregistering requires.
     */
    private lateinit var mContext: Context
    private lateinit var downloadManager: DownloadManager
    lateinit var managePermissions: PermissionRequester
    /**
     * Receiver registered by the latest onDownloadConfirmed; null when none is registered.
     */
    private var downloadReceiver: DownloadCompleteReceiver? = null


    // Download
    var downloadUrl: String? = null
    /**
     * showDownloadDialog dereferences downloadUrl, downloadUserAgent and
     * downloadContentDisposition with !!, so all three must be set before it runs.
     */
    var downloadUserAgent: String? = null
    var downloadContentDisposition: String? = null
    var downloadMimetype: String = ""

    override fun onDestroyView() {
        super.onDestroyView()
        downloadReceiver?.let {
            mContext.unregisterReceiver(it)
            // Clearing the field stops a later onDestroyView from unregistering the same receiver
            // twice, which would throw IllegalArgumentException.
            downloadReceiver = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

    }

    /**
     * Builds a Custom Tabs style ACTION_VIEW intent by hand and starts it from the host, which
     * must be a MainActivity or the cast throws.
     */
    override fun openExternalUrl(url: String) {
        // Get the activity associated with this WebViewFragment
        val activity = this.activity as MainActivity

        // Intent Manager to open browser

        val customTabsIntent = Intent(Intent.ACTION_VIEW).apply {
            if (!hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                putExtras(Bundle().apply {
                    // A null binder under EXTRA_SESSION is enough for browsers that support Custom
                    // Tabs to treat the intent as a Custom Tab request.
                    BundleCompat.putBinder(this, CustomTabsIntent.EXTRA_SESSION, null)
                })
            }
            putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
            putExtras(Bundle())
            putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Takes the first entry of the adjusted locale list, for example "es-ES", and
                // sends it as Accept-Language unless the headers bundle already has one.
                val locale = android.os.LocaleList.getAdjustedDefault().let { if (it.size() > 0) it[0].toLanguageTag() else null }

                if (!locale.isNullOrEmpty()) {
                    val headers: Bundle = if (hasExtra("com.android.browser.headers")) {
                        getBundleExtra("com.android.browser.headers")!!
                    } else {
                        Bundle()
                    }
                    if (!headers.containsKey("Accept-Language")) {
                        headers.putString("Accept-Language", locale)
                        putExtra("com.android.browser.headers", headers)
                    }
                }
            }
            data = Uri.parse(url)
        }
        ContextCompat.startActivity(activity, customTabsIntent, null)
    }

    /**
     * A second call before the picker returns replaces the stored callback.
     */
    override fun onFileChooser(filePathCallback: android.webkit.ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        fileChooserLauncher.launch(getContentIntent)
    }

    /**
     * Builds the view binding by hand from the dashboard layout. It throws with the view's
     * resource name if the layout lacks wvContent.
     */
    override fun initViewModel() {
        val root = layoutInflater.inflate(R.layout.dashboard_fragment_webview, null, false) as FrameLayout
        val wvContent = root.findViewById<WebView>(R.id.wvContent) ?: run {
            val resName = root.resources.getResourceName(R.id.wvContent)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        this.binding = WebViewFragmentBinding(root, wvContent)
    }

    override fun onResumeHook() {
    }

    override fun onResourceLoaded(url: String?) {
        // The url!! throws if the client reports a null URL. The long match is the current
        // language's activities page with the proposal portlet parameter; URLs carrying
        // "2FvalidateCodigoPostal" are left in the WebView.
        if (url!!.contains("https://www.main-site.example/${viewModel.getDefaultLanguage()}/group/voluntariado/actividades-voluntario?p_p_id=es_telsania_voluntarios_propuesta_actividades_PropuestaActividadPortlet_INSTANCE")
            && !url.contains("2FvalidateCodigoPostal")
        ) {
            (activity as MainActivity).showActivities()
        }
        // Keeps only what follows the first "group". For example,
        // ".../es/group/voluntariado/actividades-voluntario#/list?misActividades=true" splits into
        // ["…/es/", "/voluntariado/…=true"], is rebuilt as "group/voluntariado/…=true" and sets
        // showMyActivities to true. A URL without "group" yields one piece and is ignored.
        url.split("group").let {
            if (it.size > 1) {
                when ("group${it[1]}") {
                    "group/voluntariado/actividades-voluntario#/list?misActividades=false" -> {
                        showMyActivities = false
                    }
                    "group/voluntariado/actividades-voluntario#/list?misActividades=true" -> {
                        showMyActivities = true
                    }
                }

                // The bare list path, without the query, is resolved from the remembered flag: it
                // reloads the user's own list or hands over to the native activities screen.
                if ("group${it[1]}" == "group/voluntariado/actividades-voluntario#/list") {
                    if (showMyActivities) {
                        MainActivity.loadWebFragment(
                            activity as MainActivity,
                            "group/voluntariado/actividades-voluntario#/list?misActividades=true"
                        )
                    } else {
                        (activity as MainActivity).showActivities()
                    }
                }
            }
        }
    }

    override fun initViews() {
        // A null loading value leaves the indicator as it is. Errors posted to viewModel.error,
        // such as the no-network one from setupListeners, reach showError here.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let { showLoading(it) }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
    }

    override fun setupToolbar() {
        // ViewModel configuration using the custom factory
        viewModel = ViewModelProvider(
            this,
            ViewModelFactoryProvider.provideFactory(requireContext())
        ).get(WebViewViewModel::class.java)
    }

    override fun setupListeners(view: View) {
        // Throws if the binding is not built yet; initViewModel must have run before this.
        this.wvMain = binding?.webView!!

        val context = requireContext()
        getWebView().apply {
            // The client gets the ViewModel's request headers, an empty string holder, the current
            // language and this fragment, which receives its WebViewCallback calls.
            webViewClient = AppWebViewClient(
                viewModel.getHeaders(),
                Ref.ObjectRef<String>(),
                viewModel.getDefaultLanguage(),
                this@WebViewFragment
            )
            webChromeClient = FileChooserChromeClient(this@WebViewFragment)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            isVerticalScrollBarEnabled = true
            // These names are the global objects the page's JavaScript uses to reach the two
            // bridge classes.
            addJavascriptInterface(TealiumJsInterface(), "TealiumWebViewInterface")
            addJavascriptInterface(ShareBridge(context), "Android")
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Remote debugging of web contents follows the app's debuggable flag, so it is on only
            // in debuggable builds.
            WebView.setWebContentsDebuggingEnabled(
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies have to be allowed per WebView instance, apart from the global
        // accept flag.
        cookieManager.setAcceptThirdPartyCookies(getWebView(), true)
        CookieManager.getInstance().flush()
        val cookieManager2 = CookieManager.getInstance()
        cookieManager2.setAcceptCookie(true)
        cookieManager2.setAcceptThirdPartyCookies(getWebView(), true)
        // The leading dot makes both cookies apply to the domain and its subdomains, with Path=/
        // covering every page.
        val domain = ".cookie-site.example"
        val cookieName = "cookie_acceptance"
        val cookieValue = "true"
        val cookieName2 = "cookiePolicy"
        val cookieValue2 = """
    {
        "acceptance_type": "completa",
        "acceptance_date": "20231109 15:38:04",
        "components": [
            {
                "identifier": "facebook",
                "typology": "terceros",
                "interation_date": "20231109 15:38:04",
                "purposes": [
                    {"accepted": true, "purpose": "1"},
                    {"accepted": true, "purpose": "2"},
                    {"accepted": true, "purpose": "5"}
                ]
            },
            {
                "identifier": "analytics_analisis",
                "typology": "terceros",
                "interation_date": "20231109 15:38:04",
                "purposes": [
                    {"accepted": true, "purpose": "1"}
                ]
            },
            {
                "identifier": "tealium",
                "typology": "terceros",
                "interation_date": "20231109 15:38:04",
                "purposes": [
                    {"accepted": true, "purpose": "1"}
                ]
            }
        ]
    }
""".trimIndent()

        // Construir las cookies
        val acceptanceCookie = "${cookieName}=${cookieValue}; Domain=$domain; Path=/"
        // Parsing into JSONObject and printing it again turns the multi-line literal into compact
        // single-line JSON, so the cookie string has no line breaks. A malformed literal would
        // throw JSONException here.
        val policyCookie = "${cookieName2}=${JSONObject(cookieValue2)}; Domain=$domain; Path=/"

// Establecer las cookies
        cookieManager2.setCookie(domain, acceptanceCookie)
        cookieManager2.setCookie(domain, policyCookie)
        // flush writes the in-memory cookies to persistent storage so they outlive the process.
        CookieManager.getInstance().flush()


        Log.i("WebViewUtils", "setJsonCookieForWebView: ${CookieManager.getInstance().acceptCookie()}")
        Log.i("WebViewUtils", "setJsonCookieForWebView: ${CookieManager.getInstance().hasCookies()}")
        Log.i("WebViewUtils", "setJsonCookieForWebView: ${CookieManager.getInstance().getCookie(domain)}")

        // Kept on the fragment because DownloadCompleteReceiver reads it through its fragment
        // reference.
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        getWebView().setDownloadListener(
            FileDownloadListener(
                this@WebViewFragment
            )
        )

        // From API 33 no storage permission is listed, with only a rationale callback. Older
        // versions ask for external storage read/write, with granted and denied callbacks.
        managePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(
                this,
                emptyList<String>(),
                PermissionRationaleCallback(this@WebViewFragment),
                null
            )
        } else {
            PermissionRequester(
                this,
                listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                PermissionGrantedCallback(this@WebViewFragment),
                PermissionDeniedCallback(this@WebViewFragment)
            )
        }

        val preferences: EncryptedSharedPreferencesManager =
            EncryptedSharedPreferencesManager.getInstance(requireContext())

        val airship: UAirship = UAirship.shared()
        val pushManager = airship.pushManager
        // The stored notification preference defaults to true when never set. Airship is written
        // only when its state differs.
        val enableState = preferences.getBoolean(
            "sharedPreferencesKeyAppNotifications",
            true
        )
        if (pushManager.userNotificationsEnabled != enableState) {
            pushManager.userNotificationsEnabled = enableState
        }
        Log.d("Airship", "setUpNotifications: ${UAirship.shared().pushManager.userNotificationsEnabled}")

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Counts as connected only when the active network has a Wi-Fi, cellular or VPN transport.
        // A missing manager, active network or capabilities object gives false.
        val isConnected = networkCapabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } == true

        if (isConnected) {
            if (initialUrl.isNotEmpty()) {
                // The address is the site root, then the language from the ViewModel, then the
                // stored path. For example, language "es" with path
                // "group/voluntariado/actividades-voluntario#/list" loads that list page in
                // Spanish.
                getWebView().loadUrl("https://www.main-site.example/${viewModel.getDefaultLanguage()}/$initialUrl",
                    viewModel.getHeaders())
            } else {
                getWebView().loadUrl("https://www.main-site.example/", viewModel.getHeaders())
            }

        } else {
            // Offline, no page is loaded, and the error reaches the user through the observer set
            // in initViews.
            viewModel.error.value = ErrorModel("no_network", getString(R.string.dialog_no_connection))
        }
    }

    fun getWebView(): WebView {
        return wvMain
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        var resultUri: Uri? = null
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                resultUri = it
            }
        }
        // A null value, sent when the user cancels or no Uri comes back, tells WebView the chooser
        // was dismissed, so the page can request files again.
        filePathCallback?.onReceiveValue(resultUri?.let { arrayOf(it) })
        filePathCallback = null
    }

    override fun onDownloadConfirmed(
        filename: String,
        url: String,
        userAgent: String,
        mimetype: String
    ) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            // Copies the WebView's cookies for the URL into the request, so the download manager
            // uses the same session as the page.
            addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            addRequestHeader("User-Agent", userAgent)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Saves to the public Downloads directory under the filename from the dialog.
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        }
        val downloadId = downloadManager.enqueue(request)

        // The receiver is tied to this download's id and mime type so it opens the right file with
        // a matching viewer.
        downloadReceiver = DownloadCompleteReceiver(downloadId, this@WebViewFragment, mimetype)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The download provider sends this broadcast from outside the app, so it is exported.
            mContext.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            mContext.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * Opens a finished download with any app that handles its mime type, granting read access to
     * the content Uri.
     */
    class DownloadCompleteReceiver(
        private var downloadId: Long,
        private var fragment: WebViewFragment,
        private var mimetype: String
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // -1 is returned when the extra is missing. Completions of other downloads carry other
            // ids and are ignored.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id != null && id == this.downloadId) {
                (fragment.downloadManager.getUriForDownloadedFile(id))?.let { uri ->
                    try {
                        val actualIntent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, mimetype)
                        }
                        fragment.startActivity(actualIntent)
                    } catch (e: Throwable) {
                        // Any failure to start a viewer, typically no activity for the mime type,
                        // shows the no-app error.
                        fragment.showError(ErrorModel("no_app_to_open_file"))
                    }
                } ?: fragment.showError(ErrorModel("generic_unsuccess_server"))
            }
        }
    }
    fun showDownloadDialog() {
        val contentDisposition = downloadContentDisposition!!
        // For `attachment; filename="a.pdf"`, splitting on quotes gives ["attachment; filename=",
        // "a.pdf", ""], so index 1 is "a.pdf". For `attachment; filename*=UTF-8''a.pdf`, there are
        // no quotes, so splitting on '' gives "a.pdf" at index 1.
        var parts = contentDisposition.split("\"")
        if(parts.size < 2) {
            parts = contentDisposition.split("''")
        }
        // With neither delimiter there is only one piece, so the name falls back to
        // URLUtil.guessFileName from the URL, header and mime type.
        val fileName = parts.getOrElse(1) { URLUtil.guessFileName(downloadUrl, contentDisposition, downloadMimetype) }

        // The host must be a BaseActivity to build the dialog and a MainActivity to show it, or
        // the casts throw.
        val dialog = DownloadDialog(
            activity as BaseActivity<*, *>,
            fileName,
            downloadUrl!!,
            downloadUserAgent!!,
            downloadMimetype
        ).apply {
            confirmListener = this@WebViewFragment
        }
        (activity as MainActivity).showDialogFragment(dialog, "DOWNLOAD_DIALOG_FRAGMENT_TAG")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards results so the requester can call its granted, denied or rationale callbacks.
        managePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Left empty because initViewModel builds the binding.
     */
    override fun initBinding(inflater: LayoutInflater) {
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
