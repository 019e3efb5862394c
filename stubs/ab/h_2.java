package ab;

import kotlin.Unit;

/**
 * kotlin.Unit under the minified name the code uses: the one instance is handed on from
 * the real library.
 */
public final class h_2 {
    private h_2() {
    }

    /** Unit.INSTANCE. */
    public static final Unit a = Unit.INSTANCE;
}
