package a0;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

/**
 * Kotlin standard library functions merged by the compiler into one class under the minified name
 * the code uses: each call is handed on to the real library.
 */
public final class l0_2 {
    private l0_2() {
    }

    /** CharsKt.isWhitespace(c). */
    public static boolean v(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** CollectionsKt.getLastIndex(list). */
    public static int r(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /** CollectionsKt.listOf(elements). */
    public static <T> List<T> y(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
