package app.dashboard.web

import errors.ErrorModel
import es.telsania.voluntariado.android.R

/**
 * Storage permissions refused: the download is dropped and the error dialog tells the user the
 * app needs them.
 */
class PermissionDeniedCallback(private val owner: WebViewFragment) : () -> Unit {
    override fun invoke() {
        owner.showError(ErrorModel("no_permissions", owner.getString(R.string.dialog_error_no_permissions_message)))
    }
}
