package bb;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt under the minified name the code uses: each call is
 * handed on to the real library.
 */
public final class h_2 {
    private h_2() {
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, 10). */
    public static int C(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
