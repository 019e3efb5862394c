/*
 * Exercises what the web screen does under Robolectric. The WebView client, chrome client,
 * download listener and JavaScript bridges are called directly, as the WebView would call them.
 * Results are read back from the shadow WebView, the started intents, the dialogs and the shadow
 * DownloadManager. setUp starts the backend, wipes the preferences down to Catalan and logs in
 * through the data provider, so MainActivity opens with a session straight onto its welcome page.
 * Analytics dispatches are cleared so that each test counts only its own. Download tests call
 * download, acceptDownload and finishDownload in that order: the listener shows a confirmation
 * dialog, accepting enqueues a request, and the completion broadcast makes the screen open the
 * file.
 */
package es.telsania.voluntariado.android.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import app.dashboard.web.WebViewFragment
import app.dialog.DownloadDialog
import app.security.ShareBridge
import app.security.TealiumHelper
import app.security.TealiumJsInterface
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.urbanairship.UAirship
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.TestBackend
import es.telsania.voluntariado.android.data.repository.remote.DataSourceCallbacks
import es.telsania.voluntariado.android.data.repository.remote.requests.LoginRequest
import es.telsania.voluntariado.android.data.repository.sharedpreferences.EncryptedSharedPreferencesManager
import es.telsania.voluntariado.android.ui.main.MainActivity
import errors.ErrorModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import user.LoginUserModel

/** Job 14: what the web pages do, driven through AppWebViewClient, the JS bridges and WebViewFragment's callbacks. */
@RunWith(RobolectricTestRunner::class)
class WebFeaturesTest {

    /**
     * The host these tests treat as the app's own site. Paths under it are rewritten and loaded in
     * place, while other hosts go out to a Custom Tab.
     */
    private val site = "https://www.main-site.example"
    /**
     * The request URL of the activities portlet; when it is loaded as a resource, the screen
     * switches to the activities list.
     */
    private val activitiesPortlet = "https://www.main-site.example/ca/group/voluntariado/actividades-voluntario" +
        "?p_p_id=es_telsania_voluntarios_propuesta_actividades_PropuestaActividadPortlet_INSTANCE_x1"

    /**
     * Set by openMain, and read by most helpers, so openMain has to run first in every test.
     */
    private lateinit var main: MainActivity

    @After
    fun settle() = TestBackend.settle()

    @Before
    fun setUp() {
        TestBackend.start()
        val preferences = EncryptedSharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
        // Clearing first keeps settings from earlier tests from leaking in; only the language is
        // set afterwards.
        preferences.clear()
        preferences["sharedPreferencesKeyDefaultLanguageSelected"] = "ca_ES"
        val dataProvider = TestBackend.dataProvider()
        // The session is cleared and then recreated by a direct backend login. If the login is
        // refused, setUp fails with the error code.
        dataProvider.clearLoginUserModel()
        runBlocking {
            dataProvider.doLogin(LoginRequest("ana.garcia@example.org", "Clave1234", "ca_ES"),
                object : DataSourceCallbacks.ApiResponseCallback<LoginUserModel> {
                    override fun onResponseCallbackSuccess(data: LoginUserModel) = dataProvider.setLoginUserModel(data)
                    override fun onResponseCallbackUnsuccess(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
                    override fun onResponseCallbackFailure(errorModel: ErrorModel) = throw AssertionError(errorModel.code)
                })
        }
        // Drops the dispatches from logging in, so the tracking test can expect exactly two.
        TealiumHelper.getTealium().dispatches.clear()
    }

    /** The main screen with its welcome page, as the app opens it. */
    private fun openMain(): WebViewFragment {
        // Built without an intent, relying on the session stored by setUp.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The cast fails if the welcome page is not a WebViewFragment.
        return main.fragment as WebViewFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The client the fragment installed on its WebView, read from the shadow so tests can call its
     * callbacks directly.
     */
    private fun WebViewFragment.client() = shadowOf(getWebView()).webViewClient

    /**
     * Each call takes the next started intent, so successive calls return intents in the order
     * they were started.
     */
    private fun startedIntent(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Null once the dialog has been dismissed.
     */
    private fun downloadDialog() = main.supportFragmentManager.findFragmentByTag("DOWNLOAD_DIALOG_FRAGMENT_TAG") as DownloadDialog?

    private fun dialogView(tag: String, id: Int): TextView =
        (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().findViewById<TextView>(id)!!

    private fun downloadMessage() = dialogView("DOWNLOAD_DIALOG_FRAGMENT_TAG", R.id.tvMesagge).text.toString()

    private fun errorMessage(): String {
        // Draining first lets an error dialog posted from a callback appear before its text is
        // read.
        idle()
        return dialogView("ERROR_DIALOG_FRAGMENT_TAG", R.id.tvMesagge).text.toString()
    }

    /** The page's download link, as the WebView hands it to the download listener. */
    private fun WebViewFragment.download(url: String, disposition: String, mimetype: String) {
        // Arguments follow the listener's order: URL, user agent, content disposition, MIME type
        // and content length. The user agent given here is the one the request must carry.
        shadowOf(getWebView()).downloadListener.onDownloadStart(url, "Mozilla/5.0 TestAgent", disposition, mimetype, 2048)
        idle()
    }

    /** The request the download dialog's accept put in the DownloadManager, with its id. */
    private fun acceptDownload(): Pair<Long, DownloadManager.Request> {
        val manager = main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Recording the count first lets the test check that the click added exactly one request.
        val before = shadowOf(manager).requestCount
        dialogView("DOWNLOAD_DIALOG_FRAGMENT_TAG", R.id.btnAccept).performClick()
        idle()
        assertEquals(before + 1, shadowOf(manager).requestCount)
        // The click does not return the new request's id, so the highest id in 0..before+1 that
        // holds a request is taken. Example: with one earlier request, ids 0 to 2 are searched and
        // the last one found is returned; last throws if none holds a request.
        val id = (0L..before.toLong() + 1).last { shadowOf(manager).getRequest(it) != null }
        return id to shadowOf(manager).getRequest(id)
    }

    private fun finishDownload(id: Long, request: DownloadManager.Request) {
        // The status is set before the broadcast, so any lookup of that id while the completion is
        // handled sees a successful download.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
    }

    @Test
    fun siteLinksKeepTheAppLanguageAndOtherHostsOpenInACustomTab() {
        val fragment = openMain()
        val webView = fragment.getWebView()
        val client = fragment.client()

        // A site link in another language is rewritten to the app's language and the Catalan slug,
        // then loaded with the view model's headers. Returning true stops the WebView from loading
        // the original.
        assertTrue(client.shouldOverrideUrlLoading(webView, "$site/es/group/voluntariado/que-ofrecemos"))
        assertEquals("$site/ca/group/voluntariado/que-oferim", shadowOf(webView).lastLoadedUrl)
        assertEquals(fragment.viewModel.getHeaders(), shadowOf(webView).lastAdditionalHttpHeaders)
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))

        // Another host goes to a Custom Tab, sent as ACTION_VIEW with a session extra, while the
        // WebView keeps its last URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example/article?id=7"))
        val tab = startedIntent()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://news.example/article?id=7", tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("$site/ca/group/voluntariado/que-oferim", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun siteLinkRewritesAndTheRepeatOfTheTrackedUrl() {
        val fragment = openMain()
        val webView = fragment.getWebView()
        val client = fragment.client()

        // A page without a language segment gets the app's language, and the Catalan slug.
        client.shouldOverrideUrlLoading(webView, "$site/group/voluntariado/nosotros")
        assertEquals("$site/ca/group/voluntariado/nosaltres", shadowOf(webView).lastLoadedUrl)
        // A download link loses its language segment instead.
        client.shouldOverrideUrlLoading(webView, "$site/es/documents/memoria.pdf")
        assertEquals("$site/documents/memoria.pdf", shadowOf(webView).lastLoadedUrl)
        // A subdomain is the site; a host that only ends like it is not.
        client.shouldOverrideUrlLoading(webView, "https://campus.main-site.example/es/cursos")
        // Loaded in place and unchanged, keeping its own language segment.
        assertEquals("https://campus.main-site.example/es/cursos", shadowOf(webView).lastLoadedUrl)
        client.shouldOverrideUrlLoading(webView, "https://www.othermain-site.example/es/x")
        // The look-alike host is sent to a Custom Tab instead.
        assertEquals("https://www.othermain-site.example/es/x", startedIntent().dataString)

        // The activities page is tracked: opening it again reloads instead of loading.
        val activities = "$site/ca/group/voluntariado/actividades-voluntario#/list"
        // The first load of the tracked page loads normally, with no reload.
        client.shouldOverrideUrlLoading(webView, activities)
        assertEquals(activities, shadowOf(webView).lastLoadedUrl)
        assertEquals(0, shadowOf(webView).reloadInvocations)
        client.shouldOverrideUrlLoading(webView, "$site/ca/group/voluntariado/memoria")
        client.shouldOverrideUrlLoading(webView, activities)
        // The second request for the tracked page reloads the current page instead, so the last
        // loaded URL stays the page opened in between.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals("$site/ca/group/voluntariado/memoria", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun activitiesUrlsSwitchTheActivitiesList() {
        val first = openMain()
        val list = "https://www.main-site.example/ca/group/voluntariado/actividades-voluntario#/list"

        // The postal-code check of the activities portlet stays on the page.
        first.client().onLoadResource(first.getWebView(), "$activitiesPortlet%2FvalidateCodigoPostal")
        // The postal-code check, which ends in the portlet's encoded validation path, is not
        // treated as the portlet's own request.
        idle()
        // assertSame shows that no new fragment replaced the page.
        assertSame(first, main.fragment)
        // The portlet's own request opens the list of all activities.
        first.client().onLoadResource(first.getWebView(), activitiesPortlet)
        // The portlet's own request replaces the fragment with a new one that loads the full list.
        idle()
        val all = main.fragment as WebViewFragment
        assertEquals("$list?misActividades=false", shadowOf(all.getWebView()).lastLoadedUrl)

        // After "my activities" was shown, the bare list goes back to my activities.
        all.client().onLoadResource(all.getWebView(), "$list?misActividades=true")
        // Loading the "true" variant records it, and the bare list then opens in a fresh fragment
        // with misActividades=true.
        all.client().onLoadResource(all.getWebView(), list)
        idle()
        val mine = main.fragment as WebViewFragment
        assertEquals("$list?misActividades=true", shadowOf(mine.getWebView()).lastLoadedUrl)
        mine.client().onLoadResource(mine.getWebView(), "$list?misActividades=false")
        // The "false" variant is recorded in the same way and then takes over for the bare list.
        mine.client().onLoadResource(mine.getWebView(), list)
        idle()
        assertEquals("$list?misActividades=false", shadowOf((main.fragment as WebViewFragment).getWebView()).lastLoadedUrl)
    }

    @Test
    fun shareButtonOfAnActivityOpensTheChooserWithTheInvitation() {
        val fragment = openMain()
        val webView = fragment.getWebView()
        val page = "$site/ca/group/voluntariado/actividades-voluntario#/detail/42"
        // Finishing a page injects a script, and for an activity detail that script passes the
        // page URL to the share bridge.
        fragment.client().onPageFinished(webView, page)
        // The hook calls the bridge registered as "Android" with the page's URL.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("Android.shareContent('$page')"))
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as ShareBridge

        bridge.shareContent(page)
        val chooser = startedIntent()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's title and the shared text are fixed strings; the page URL is appended to
        // the invitation.
        assertEquals("Compartir usando", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Vente a hacer voluntariado conmigo ¿Te animas? $page", send.getStringExtra(Intent.EXTRA_TEXT))

        // With no app to share with, the toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        bridge.shareContent(page)
        assertEquals("No hay aplicaciones disponibles para compartir", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileInputOpensThePickerAndHandsThePickedFileToThePage() {
        val fragment = openMain()
        val webView = fragment.getWebView()
        // Every callback invocation is recorded, null included, so a cancelled pick can be told
        // apart from no call at all.
        val received = mutableListOf<Array<Uri>?>()
        val pageCallback = ValueCallback<Array<Uri>> { received.add(it) }

        // Returning true tells the WebView that the app handles the chooser and will answer
        // through the callback.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, pageCallback, null))
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE))
        assertEquals("*/*", picker.type)
        val file = Uri.parse("content://media/external/file/12")
        // Delivers the picker's result to the activity the way the system would.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), received.single()!!.toList())

        // Backing out of the picker hands the page no file.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, pageCallback, null)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(2, received.size)
        // A cancelled pick still answers the page, with null instead of a file list.
        assertNull(received[1])
    }

    @Test
    fun downloadIsConfirmedSentToTheDownloadManagerAndOpenedWhenDone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = openMain()
        val url = "$site/documents/memoria.pdf"
        // The session cookie set for the file's URL has to reach the download request's headers.
        CookieManager.getInstance().setCookie(url, "JSESSIONID=abc123")

        fragment.download(url, "attachment; filename=\"memoria 2023.pdf\"", "application/pdf")
        // The file name comes from the quoted disposition, with its space kept.
        assertEquals(" Vols baixar el fitxer memoria 2023.pdf ?", downloadMessage())
        val (id, request) = acceptDownload()
        assertNull(downloadDialog())
        assertEquals(url, shadowOf(request).uri.toString())
        val headers = shadowOf(request).requestHeaders.associate { it.first to it.second }
        assertTrue(headers["Cookie"]!!.contains("JSESSIONID=abc123"))
        assertEquals("Mozilla/5.0 TestAgent", headers["User-Agent"])
        // Saved under the Download directory with that same name, and with a notification shown on
        // completion.
        assertTrue(shadowOf(request).destination.toString().endsWith("/Download/memoria 2023.pdf"))
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).notificationVisibility)

        finishDownload(id, request)
        val open = startedIntent()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // The file opens by a content URI ending in the download id, with the MIME type the page
        // gave and read permission granted.
        assertTrue(open.dataString!!.endsWith("/$id"))
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // A file name without quotes.
        fragment.download("$site/documents/informe", "attachment; filename=informe.pdf", "application/pdf")
        // Without quotes the name is still taken from the header, not from the URL's last segment.
        assertEquals(" Vols baixar el fitxer informe.pdf ?", downloadMessage())

        // The page's view destroyed, made again (as a pager does) and destroyed once more.
        repeat(2) {
            // Each commitNow runs at once. The test only requires that destroying and rebuilding
            // the view twice throws nothing.
            main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        }
    }

    @Test
    fun downloadWithoutStoragePermissionOnAndroid13IsOfferedWithItsOwnFields() {
        // From Android 13 no storage permission is asked: the stored download goes to the dialog.
        val fragment = openMain()
        val url = "$site/documents/guia.docx"
        // The extended filename* form, with its UTF-8 prefix, gives the plain name guia.docx.
        fragment.download(url, "attachment; filename*=UTF-8''guia.docx", "application/msword")
        assertEquals(" Vols baixar el fitxer guia.docx ?", downloadMessage())
        // Null means no permission request was made at all.
        assertNull(shadowOf(main).lastRequestedPermission)

        val (id, request) = acceptDownload()
        assertEquals(url, shadowOf(request).uri.toString())
        // single requires exactly one User-Agent header on the request.
        assertEquals("Mozilla/5.0 TestAgent", shadowOf(request).requestHeaders.single { it.first == "User-Agent" }.second)
        assertTrue(shadowOf(request).destination.toString().endsWith("/Download/guia.docx"))
        finishDownload(id, request)
        assertEquals("application/msword", startedIntent().type)

        // No file name in the header: the one in the URL.
        fragment.download("$site/documents/memoria.pdf", "attachment", "application/pdf")
        // The name falls back to the URL's last path segment.
        assertEquals(" Vols baixar el fitxer memoria.pdf ?", downloadMessage())
    }

    @Test
    fun belowAndroid13TheStoragePermissionIsAskedAndItsAnswerFollowed() {
        openMain()
        // A page opened on Android 12 asks for the storage permissions before offering a download.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is faked only while the new page fragment is created, and restored in finally
        // even if loading throws. The later downloads then run under the real version, so the
        // permission request depends on the version seen at creation.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        val fragment = try {
            MainActivity.loadWebFragment(main, "group/voluntariado/recursos")
            idle()
            main.fragment as WebViewFragment
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The request has to name both storage permissions, in this order.
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        fragment.download("$site/documents/memoria.pdf", "attachment; filename=\"memoria.pdf\"", "application/pdf")
        assertNull(downloadDialog())
        assertEquals(storage.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // 0 is PackageManager.PERMISSION_GRANTED; with both granted, the dialog follows.
        answerPermissions(intArrayOf(0, 0))
        assertEquals(" Vols baixar el fitxer memoria.pdf ?", downloadMessage())
        dialogView("DOWNLOAD_DIALOG_FRAGMENT_TAG", R.id.btnCancel).performClick()
        idle()
        assertNull(downloadDialog())

        // Refused: no dialog, and the error says the permission is needed.
        fragment.download("$site/documents/memoria.pdf", "attachment; filename=\"memoria.pdf\"", "application/pdf")
        // -1 is PERMISSION_DENIED, and one denial out of two is enough to refuse.
        answerPermissions(intArrayOf(0, -1))
        assertNull(downloadDialog())
        assertEquals(main.getString(R.string.dialog_error_no_permissions_message), errorMessage())

        // Interrupted: no answers, so no dialog either.
        dialogView("ERROR_DIALOG_FRAGMENT_TAG", R.id.btAccept).performClick()
        idle()
        fragment.download("$site/documents/memoria.pdf", "attachment; filename=\"memoria.pdf\"", "application/pdf")
        // An empty result array, as an interrupted request returns, is handled as a refusal.
        answerPermissions(intArrayOf())
        assertNull(downloadDialog())
        assertEquals(main.getString(R.string.dialog_error_no_permissions_message), errorMessage())
    }

    /** The system's answer to the last permission request, as the permission screen returns it. */
    private fun answerPermissions(results: IntArray) {
        // Sends the answer through the activity's internal request-permissions result, the same
        // path a real answer takes to the registered callback. The names are cut to the number of
        // results. Example: two results send both asked permissions, and an empty array sends
        // none.
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions.take(results.size).toTypedArray())
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
    }

    @Test
    fun finishedDownloadThatNoAppOpensShowsTheError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = openMain()
        fragment.download("$site/documents/datos.rar", "attachment; filename=\"datos.rar\"", "application/vnd.rar")
        val (id, request) = acceptDownload()
        // Switched on only after the request was enqueued, so it is opening the finished file that
        // finds no app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        finishDownload(id, request)
        assertEquals(main.getString(R.string.error_no_app_to_open_content), errorMessage())
    }

    @Test
    fun pageTrackingCallsReachTheAnalytics() {
        val fragment = openMain()
        val webView = fragment.getWebView()
        fragment.client().onPageFinished(webView, "$site/ca/group/voluntariado/memoria")
        val script = shadowOf(webView).lastEvaluatedJavascript
        // Each helper calls the app only behind a test that the interface it calls is there.
        val guarded = Regex("""if \(window\.(\w+)\) \{\s*(\w+)\.(trackView|trackEvent)\(""").findAll(script).toList()
        // The script holds exactly two guarded calls, trackView then trackEvent; the regex
        // captures the property tested, the object called and the method.
        assertEquals(listOf("trackView", "trackEvent"), guarded.map { it.groupValues[3] })
        for (call in guarded) {
            // Each call uses the same name it tested for, so the page calls only an interface that
            // is present.
            assertEquals(call.groupValues[2], call.groupValues[1])
        }
        // The object registered under that name is the analytics bridge that the next calls drive.
        val tracker = shadowOf(webView).getJavascriptInterface(guarded[0].groupValues[2]) as TealiumJsInterface

        tracker.trackView("voluntariado:memoria", """{"page_section":"voluntariado","page_language":"ca"}""")
        tracker.trackEvent("descargar", """{"event_label":"memoria"}""")
        val dispatches = TealiumHelper.getTealium().dispatches
        assertEquals(2, dispatches.size)
        assertTrue(dispatches[0] is TealiumView)
        assertEquals("voluntariado:memoria", dispatches[0].name)
        assertEquals(mapOf("page_section" to "voluntariado", "page_language" to "ca"), dispatches[0].data)
        assertTrue(dispatches[1] is TealiumEvent)
        // The JSON strings become the dispatch data maps. Views become TealiumView and events
        // become TealiumEvent, in call order.
        assertEquals(mapOf("event_label" to "memoria"), dispatches[1].data)
    }

    @Test
    fun pushOptInFollowsTheStoredSettingAndTheConsentCookiesAreSet() {
        val push = UAirship.shared().pushManager
        val preferences = EncryptedSharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
        preferences["sharedPreferencesKeyAppNotifications"] = false
        push.userNotificationsEnabled = true
        openMain()
        // A stored false turns push notifications off when the main screen opens, even though they
        // were on before.
        assertFalse(push.userNotificationsEnabled)

        // Nothing stored means notifications on.
        preferences.remove("sharedPreferencesKeyAppNotifications")
        // Loading another page applies the setting again, and now the missing key turns
        // notifications on.
        MainActivity.loadWebFragment(main, "group/voluntariado/memoria")
        idle()
        assertTrue(push.userNotificationsEnabled)

        val cookies = CookieManager.getInstance().getCookie("https://cookie-site.example")
        // Consent cookies for that host must record acceptance and a full-acceptance policy.
        assertTrue(cookies.contains("cookie_acceptance=true"))
        assertTrue(cookies.contains("cookiePolicy={\"acceptance_type\":\"completa\""))
    }
}
