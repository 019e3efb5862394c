package bb;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.EmptyList under the minified name the code uses: p is the real
 * library's one empty list.
 */
public final class n_2 {
    private n_2() {
    }

    /** EmptyList.INSTANCE, as emptyList() returns it. */
    public static final List p = CollectionsKt.emptyList();
}
