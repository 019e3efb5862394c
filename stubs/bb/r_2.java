package bb;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt under the minified name the code uses: each call is handed
 * on to the real library.
 */
public final class r_2 {
    private r_2() {
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static <K, V> Map<K, V> l0(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
