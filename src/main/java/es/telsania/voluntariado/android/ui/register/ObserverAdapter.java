/*
 * Wraps a one-argument function so it can be registered as a LiveData observer, and hands each
 * delivered value to that function unchanged.
 */
package es.telsania.voluntariado.android.ui.register;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;


// Forwards LiveData updates to a Kotlin function; equality is based on the wrapped function.
public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Any object that is both an Observer and a FunctionAdapter matches when its delegate
        // equals this function; anything else, including null, gives false.
        if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
            z = Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The function alone is hashed, so two adapters that compare equal also share a hash code.
        return this.function.hashCode();
    }
}
