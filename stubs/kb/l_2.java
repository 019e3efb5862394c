package kb;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under the minified name the code uses; invoke keeps its
 * real name, so an l_2 is a real Function1.
 */
public interface l_2<P1, R> extends Function1<P1, R> {
}
