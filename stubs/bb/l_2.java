package bb;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt under the minified name the code uses: each call is
 * handed on to the real library.
 */
public final class l_2 {
    private l_2() {
    }

    /** CollectionsKt.toList. */
    public static <T> List<T> N(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.toMutableList. */
    public static <T> List<T> O(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** CollectionsKt.joinTo(iterable, buffer, separator = "\n"), as String.trimIndent joins its lines. */
    public static <A extends Appendable> A H(Iterable<?> iterable, A buffer) {
        return CollectionsKt.joinTo(iterable, buffer, "\n", "", "", -1, "...", null);
    }
}
