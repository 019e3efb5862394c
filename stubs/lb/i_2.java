package lb;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * kotlin.jvm.internal.FunctionReferenceImpl (a bound reference to a no-argument function) under the
 * minified name the code uses: everything is handed on to the real library class. q is
 * the minified name of the bound receiver.
 */
public abstract class i_2 extends FunctionReferenceImpl {
    /** CallableReference.getBoundReceiver(). */
    protected final Object q;

    public i_2(Object receiver, Class<?> owner, String name, String signature) {
        super(0, receiver, owner, name, signature, 0);
        this.q = receiver;
    }
}
