package app.dashboard.web

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import app.dialog.DownloadDialog
import app.ui.base.BaseActivity
import es.telsania.voluntariado.android.ui.main.MainActivity

class FileDownloadListener(private val owner: WebViewFragment) : DownloadListener {
  override fun onDownloadStart(
    url: String,
    userAgent: String,
    contentDisposition: String,
    mimetype: String,
    contentLength: Long
  ) {
    // The confirmation dialog is shown only with write permission. Otherwise the download details
    // are stored on owner and the permission is requested.
    if (ContextCompat.checkSelfPermission(owner.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      val baseActivity = owner.activity as BaseActivity<*, *>
      // File name is either quoted or follows the '' of an encoded filename* value
      var parts = contentDisposition.split("\"")
      
      // With filename="a.pdf" the quote split gives ["filename=", "a.pdf", ""]. Without quotes
      // there is one part, so "filename*=UTF-8''a.pdf" is split on '' to put "a.pdf" at index 1.
      // A plain filename=a.pdf, or none at all, is left to the platform's guess from the header
      // and the URL.
      if (parts.size < 2) {
        parts = contentDisposition.split("''")
      }
      val downloadDialog =
        DownloadDialog(baseActivity, parts.getOrElse(1) { URLUtil.guessFileName(url, contentDisposition, mimetype) }, url, userAgent, mimetype)
      (owner.activity as MainActivity).apply {
        // owner receives the dialog's confirmation.
        downloadDialog.confirmListener = owner
        showDialogFragment(downloadDialog, "DOWNLOAD_DIALOG_FRAGMENT_TAG")
      }
    } else {
      owner.downloadUserAgent = userAgent
      owner.downloadContentDisposition = contentDisposition
      owner.downloadUrl = url
      owner.downloadMimetype = mimetype
      owner.managePermissions.requestPermissions()
    }
  }
}
