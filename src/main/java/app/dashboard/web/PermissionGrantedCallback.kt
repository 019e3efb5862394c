package app.dashboard.web

/**
 * Storage permissions granted after FileDownloadListener asked for them: the download it stored on
 * the fragment is offered in the download dialog.
 */
class PermissionGrantedCallback(private val owner: WebViewFragment) : () -> Unit {
    override fun invoke() {
        owner.showDownloadDialog()
    }
}
