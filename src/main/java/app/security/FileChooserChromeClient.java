/*
 * Chrome client that passes web file-input requests to the host callback and leaves window
 * handling to the default behaviour.
 */
package app.security;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserChromeClient extends WebChromeClient {
    public final WebConstants.WebViewCallback listener;

    public FileChooserChromeClient(WebConstants.WebViewCallback webViewCallback) {
        this.listener = webViewCallback;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Returning true means the chooser request has been taken over, so the callback side must
        // eventually deliver a result through valueCallback.
        this.listener.onFileChooser(valueCallback);
        return true;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        Intrinsics.checkNotNullParameter(window, "window");
        super.onCloseWindow(window);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(resultMsg, "resultMsg");
        // The default WebChromeClient returns false here, so pages get no new windows.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
