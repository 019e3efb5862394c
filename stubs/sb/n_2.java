package sb;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt (its CharSequence part) under the minified name the code uses:
 * each call is handed on to the real library.
 */
public final class n_2 {
    private n_2() {
    }

    /** StringsKt.endsWith(text, suffix, ignoreCase = false). */
    public static boolean O(CharSequence text, CharSequence suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /** StringsKt.split(text, delimiters, ignoreCase = false, limit = 0). */
    public static java.util.List<String> d0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
