package matching;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under the name the code uses: each call is handed on to the
 * real library.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** StringsKt.contains(text, other, ignoreCase = false). */
    public static boolean contains(String text, String other) {
        return StringsKt.contains(text, other, false);
    }
}
