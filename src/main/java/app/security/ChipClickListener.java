/*
 * Click handler that passes its fixed Territory to an optional callback; with a null callback a
 * click does nothing.
 */
package app.security;

import android.view.View;

import territories.Territory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ChipClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final Territory item;

    public ChipClickListener(Territory item, Function1 listener) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Territory item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        Function1 listener = this.listener;
        if (listener != null) {
            listener.invoke(item);
        }
    }
}
