package sb;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt (its JVM part) under the minified name the code uses: each call
 * is handed on to the real library.
 */
public final class j_2 {
    private j_2() {
    }

    /** StringsKt.isBlank(text). */
    public static boolean H(String text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.replace(text, oldValue, newValue, ignoreCase = false). */
    public static String J(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** StringsKt.startsWith(text, prefix, ignoreCase = false). */
    public static boolean L(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
