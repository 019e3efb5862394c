package kb;

import kotlin.jvm.functions.Function0;

/**
 * kotlin.jvm.functions.Function0 under the minified name the code uses: c() is the
 * minified invoke(), and invoke() hands on to it, so an a_2 is a real Function0.
 */
public interface a_2<R> extends Function0<R> {
    /** Function0.invoke. */
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
