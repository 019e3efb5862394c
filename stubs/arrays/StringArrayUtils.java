package arrays;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt under the name the code uses: each call is handed on
 * to the real library.
 */
public final class StringArrayUtils {
    private StringArrayUtils() {
    }

    /** CollectionsKt.listOf(vararg elements). */
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
