/*
 * Decides how a WebView navigates and adds page scripts. Links whose host is outside the site
 * domain go to callback.openExternalUrl. Links on the site get their language segment rewritten
 * and are loaded with the extra headers, or the page is reloaded when the link equals the shared
 * currentUrl. After each page finishes, it defines the tracking helper functions. On pages whose
 * URL contains "actividades", it also adds a script that calls Android.shareContent with that page
 * URL when the share element is clicked. lastLoadedUrl keeps that script from being added twice in
 * a row for one URL.
 */
package app.security;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AppWebViewClient extends WebViewClient {
    private static final String SITE_DOMAIN = "main-site.example";
    public final WebConstants.WebViewCallback callback;
    /**
     * Holder shared with the creator of this client. It is changed only for volunteer activity
     * pages, and a link equal to it triggers a reload instead of a new load.
     */
    public final Ref.ObjectRef<String> currentUrl;
    /**
     * When null, links on the site are consumed without loading or reloading anything.
     */
    public final HashMap<String, String> headers;
    /**
     * URL that last got the share script. It is reset only when the script is added to a different
     * matching URL.
     */
    public String lastLoadedUrl;
    /**
     * Language segment put into rewritten site URLs, as in prefix + locale + "/" + path.
     */
    public final String locale;

    public AppWebViewClient(HashMap<String, String> headers, Ref.ObjectRef<String> currentUrl, String locale, WebConstants.WebViewCallback webViewCallback) {
        this.headers = headers;
        this.currentUrl = currentUrl;
        this.locale = locale;
        this.callback = webViewCallback;
    }

    /**
     * Matches the domain itself or a subdomain; the leading dot keeps hosts like
     * othermain-site.example out.
     */
    private static boolean isSiteHost(String host) {
        // Lowercasing with Locale.ROOT keeps the host check the same whatever the device locale
        // is, since host names are case-insensitive.
        String normalized = host.toLowerCase(Locale.ROOT);
        return normalized.equals(SITE_DOMAIN) || normalized.endsWith("." + SITE_DOMAIN);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Each resource URL reaches the callback before the default handling runs.
        this.callback.onResourceLoaded(url);
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        // Defines tealView and tealEvent on every finished page; they forward to
        // TealiumWebViewInterface when window.TealiumWebViewInterface exists, else to a webkit tealium
        // handler.
        view.evaluateJavascript("function tealView(tealiumEvent, data) {\n  if (!tealiumEvent) {\n    return;\n  }\n  if (window.TealiumWebViewInterface) {\n    TealiumWebViewInterface.trackView(tealiumEvent, data);\n  } else if (window.webkit\n      && window.webkit.messageHandlers\n      && window.webkit.messageHandlers.tealium) {\n    var message = {\n      command: 'trackView',\n      title: tealiumEvent,\n      data: data\n    };\n    window.webkit.messageHandlers.tealium.postMessage(message);\n  }\n}\n\nfunction tealEvent(tealiumEvent, data) {\n  if (!tealiumEvent) {\n    return;\n  }\n  if (window.TealiumWebViewInterface) {\n    TealiumWebViewInterface.trackEvent(tealiumEvent, data);\n  } else if (window.webkit\n      && window.webkit.messageHandlers\n      && window.webkit.messageHandlers.tealium) {\n    var message = {\n      command: 'track',\n      title: tealiumEvent,\n      data: data\n    };\n    window.webkit.messageHandlers.tealium.postMessage(message);\n  }\n}",
                null);
        String lastUrl = this.lastLoadedUrl;
        // Matching is case-sensitive. Loading a different URL in between lets the same activities
        // page get the script again.
        if ((lastUrl == null || !Intrinsics.areEqual(lastUrl, url)) && StringsKt.contains(url, "actividades", false)) {
            // the url goes into a single-quoted script literal
            String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'");
            String script = "\n                    setTimeout(function() {\n                    var shareElement = document.querySelector('.shareurl-parent');\n                        if (shareElement) {\n                            shareElement.addEventListener('click', function() {\n                            Android.shareContent('"
                    + escapedUrl
                    + "');\n                            });\n                          }\n                    }, 2000); // 2000 milisegundos de delay\n                    ";
            Intrinsics.checkNotNullParameter(script, "<this>");
            // strip the common indentation and the blank first and last lines of the script
            List<String> lines = StringsKt.lines(script);
            // Only non-blank lines count toward the common indent, so empty lines cannot force it
            // down to zero.
            ArrayList<String> nonBlankLines = new ArrayList<>();
            for (String line : lines) {
                if (!StringsKt.isBlank(line)) {
                    nonBlankLines.add(line);
                }
            }
            ArrayList<Integer> indents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
            for (String line : nonBlankLines) {
                int indent = 0;
                while (indent < line.length() && CharsKt.isWhitespace(line.charAt(indent))) {
                    indent++;
                }
                indents.add(Integer.valueOf(indent));
            }
            Integer minIndent = null;
            for (Integer indent : indents) {
                // For this script every non-blank line starts with at least 20 spaces, so
                // minIndent ends at 20 and the nested "if (shareElement)" line keeps 4 of its 24.
                if (minIndent == null || minIndent.compareTo(indent) > 0) {
                    minIndent = indent;
                }
            }
            // minIndent stays null only when every line is blank, and then nothing is cut.
            int indentToRemove = minIndent != null ? minIndent.intValue() : 0;
            int capacity = script.length();
            int lastIndex = CollectionsKt.getLastIndex(lines);
            ArrayList<String> trimmedLines = new ArrayList<>();
            int index = 0;
            for (String line : lines) {
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                String result;
                // Only a blank first or last line is dropped; blank lines inside are kept, cut
                // down to empty.
                if ((index == 0 || index == lastIndex) && StringsKt.isBlank(line)) {
                    result = null;
                } else {
                    Intrinsics.checkNotNullParameter(line, "<this>");
                    if (indentToRemove < 0) {
                        throw new IllegalArgumentException("Requested character count " + indentToRemove + " is less than zero.");
                    }
                    int drop = line.length();
                    // The cut is capped at the line length, so a line shorter than the indent
                    // becomes empty instead of making substring throw.
                    if (indentToRemove <= drop) {
                        drop = indentToRemove;
                    }
                    String cut = line.substring(drop);
                    Intrinsics.checkNotNullExpressionValue(cut, "this as java.lang.String).substring(startIndex)");
                    result = cut;
                }
                if (result != null) {
                    trimmedLines.add(result);
                }
                index++;
            }
            StringBuilder builder = new StringBuilder(capacity);
            // A limit of -1 joins every line with no truncation marker.
            CollectionsKt.joinTo(trimmedLines, builder, "\n", "", "", -1, "...", null);
            String trimmedScript = builder.toString();
            Intrinsics.checkNotNullExpressionValue(trimmedScript, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
            view.evaluateJavascript(trimmedScript, null);
            // Set only after the script has run, so a URL counts as handled once injection has
            // been attempted.
            this.lastLoadedUrl = url;
            Log.d("e>", "se inyecta el script en la url: ".concat(url));
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            // The cache is cleared, memory and disk, on every link request, including links that
            // go to an external app.
            view.clearCache(true);
        }
        String host = Uri.parse(url).getHost();
        // URLs with no host, such as mailto: links, also take this path, and returning true keeps
        // the WebView from loading them itself.
        if (host == null || !isSiteHost(host)) {
            if (url != null) {
                this.callback.openExternalUrl(url);
            }
            return true;
        }
        if (this.headers != null && url != null) {
            if (!Intrinsics.areEqual(url, this.currentUrl.element)) {
                if (StringsKt.contains(url, "group/voluntariado/actividades-voluntario", false)) {
                    this.currentUrl.element = url;
                }
                boolean isDownload = false;
                Iterator<String> it = WebConstants.downloadExtensions.iterator();
                while (it.hasNext()) {
                    // This is a substring test anywhere in the URL, so "a.pdf?v=1" also counts as
                    // a download.
                    if (StringsKt.contains(url, it.next(), false)) {
                        isDownload = true;
                        break;
                    }
                }
                if (isDownload) {
                    // Downloads lose their language segment: ".../es/docs/a.pdf" becomes
                    // ".../docs/a.pdf".
                    url = StringsKt.replace(StringsKt.replace(url, "/ca/", "/", false), "/es/", "/", false);
                } else {
                    try {
                        // parts[1] is the path after the fixed site prefix, and its first segment
                        // is the language. With locale "ca", "es/group/x" becomes "ca/group/x" and
                        // "group/x" becomes "ca/group/x". A URL without that exact prefix leaves
                        // only one part, so get(1) throws and the catch below keeps the URL.
                        List parts = StringsKt.split(url, new String[]{"https://www.main-site.example/"}, false, 0);
                        String language = (String) StringsKt.split((CharSequence) parts.get(1), new String[]{"/"}, false, 0).get(0);
                        if (!Intrinsics.areEqual(language, "ca") && !Intrinsics.areEqual(language, "es")) {
                            url = "https://www.main-site.example/" + this.locale + "/" + (String) parts.get(1);
                        } else {
                            // Every "/ca/" or "/es/" anywhere in the URL is replaced, not just the
                            // first segment.
                            url = StringsKt.replace(StringsKt.replace(url, "/ca/", "/" + this.locale + "/", false), "/es/", "/" + this.locale + "/", false);
                        }
                    } catch (Exception e) {
                        // the url is loaded unchanged when it has no language segment
                    }
                }
                // Two volunteer-section slugs are swapped for their Catalan forms only when the
                // URL carries "/ca/".
                if (StringsKt.contains(url, "/ca/", false) && StringsKt.contains(url, "/group/voluntariado/que-ofrecemos", false)) {
                    url = StringsKt.replace(url, "que-ofrecemos", "que-oferim", false);
                }
                if (StringsKt.contains(url, "/ca/", false) && StringsKt.contains(url, "/group/voluntariado/nosotros", false)) {
                    url = StringsKt.replace(url, "nosotros", "nosaltres", false);
                }
                if (view != null) {
                    // Site pages are always requested with the extra headers, never through the
                    // WebView's own navigation.
                    view.loadUrl(url, this.headers);
                }
                return true;
            }
            if (view != null) {
                view.reload();
            }
        }
        return true;
    }
}
