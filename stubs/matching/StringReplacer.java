package matching;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under the name the code uses: each call is handed on to the
 * real library.
 */
public final class StringReplacer {
    private StringReplacer() {
    }

    /** StringsKt.replace(text, oldValue, newValue, ignoreCase = false). */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
