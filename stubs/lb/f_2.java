package lb;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * kotlin.jvm.internal.FunctionAdapter under the minified name the code uses: a is
 * getFunctionDelegate, and the real method hands on to it.
 */
public interface f_2 extends FunctionAdapter {
    /** FunctionAdapter.getFunctionDelegate. */
    Function<?> a();

    @Override
    default Function<?> getFunctionDelegate() {
        return a();
    }
}
