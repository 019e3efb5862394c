package collections;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt under the name the code uses: each call is handed on
 * to the real library.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, 10). */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
