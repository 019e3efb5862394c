package a0;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

/**
 * The compiler's outline of Android API calls under the minified name the code uses:
 * each call is handed on to the real API.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY). */
    public static Spanned g(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }

    /** LocaleList.get(0). */
    public static Locale k(LocaleList locales) {
        return locales.get(0);
    }
}
