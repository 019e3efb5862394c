package matching;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under the minified name the code uses: each call is handed on to
 * the real library.
 */
public final class n_2 {
    private n_2() {
    }

    /** StringsKt.contains(text, other, ignoreCase = false). */
    public static boolean N(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** StringsKt.lines(text). */
    public static List<String> W(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** StringsKt.split(text, delimiters, ignoreCase = false, limit = 0). */
    public static List<String> d0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
