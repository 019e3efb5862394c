package app.dashboard.web

/**
 * From Android 13 a download needs no storage permission, so the request has an empty list and
 * this runs at once: the stored download is offered in the download dialog.
 */
class PermissionRationaleCallback(private val owner: WebViewFragment) : () -> Unit {
    override fun invoke() {
        owner.showDownloadDialog()
    }
}
