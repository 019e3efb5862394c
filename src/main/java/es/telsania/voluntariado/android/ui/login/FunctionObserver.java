/*
 * Adapts a Kotlin Function1 into a LiveData Observer. Each value that onChanged receives goes
 * straight to the wrapped function. Equality and hash code follow that function, so two adapters
 * around the same function compare equal.
 */
package es.telsania.voluntariado.android.ui.login;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.invoke(o);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate.
        // Intrinsics.areEqual counts two nulls as equal, and anything else gives false.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
