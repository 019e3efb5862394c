/*
 * Shared web constants: the file extensions that mark a URL as a download, and the callback
 * interface that the WebView clients report to.
 */
package app.security;

import kotlin.collections.CollectionsKt;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;

public final class WebConstants {
    /**
     * Matched as substrings anywhere in a URL, not only at the end.
     */
    public static final List<String> downloadExtensions = CollectionsKt.listOf(new String[]{".pdf", ".zip", ".xls", ".xlsx", ".pptx", ".ppt", ".mp4", ".rar", ".docx", ".doc", ".jpg", ".gif"});

    public interface WebViewCallback {
        void onFileChooser(ValueCallback<Uri[]> filePathCallback);

        void onResourceLoaded(String url);

        void openExternalUrl(String url);
    }
}
