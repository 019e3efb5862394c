/*
 * Wraps a one-argument Kotlin function so it can serve as a LiveData Observer. Each onChanged
 * value goes to that function, and the function's result is dropped. Equality and hash code come
 * from the wrapped function, so two wrappers around the same function compare equal.
 */
package es.telsania.voluntariado.android.ui.main;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only another
        // FunctionObserver, when its delegate equals this function. Anything else, null included,
        // gives false.
        boolean matches = false;
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function<?> otherFunction = ((FunctionAdapter) obj).getFunctionDelegate();
            matches = Intrinsics.areEqual(function, otherFunction);
        }

        return matches;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
