package lb;

import kotlin.jvm.internal.Lambda;

/**
 * kotlin.jvm.internal.Lambda under the minified name the code uses: the arity is handed
 * on to the real library class.
 */
public abstract class k_2<R> extends Lambda<R> {
    public k_2(int arity) {
        super(arity);
    }
}
