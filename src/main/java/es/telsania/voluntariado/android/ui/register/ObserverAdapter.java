package es.telsania.voluntariado.android.ui.register;

import androidx.lifecycle.u_2;

import kb.l_2;

import lb.f_2;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData updates to a Kotlin function; equality is based on the wrapped function.
public final class ObserverAdapter implements u_2, f_2 {
    public final l_2 function;

    public ObserverAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final l_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof u_2 && (obj instanceof f_2)) {
            z = Intrinsics.areEqual(this.function, ((f_2) obj).a());
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares the wrapped function only.
        return this.function.hashCode();
    }
}
