package app.security;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import lb.j_2;

public final class FileChooserChromeClient extends WebChromeClient {
    public final WebConstants.WebViewCallback listener;

    public FileChooserChromeClient(WebConstants.WebViewCallback webViewCallback) {
        this.listener = webViewCallback;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        this.listener.onFileChooser(valueCallback);
        return true;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        j_2.f("window", window);
        super.onCloseWindow(window);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        j_2.f("view", view);
        j_2.f("resultMsg", resultMsg);
        // Defers to the default, which opens no new window.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
