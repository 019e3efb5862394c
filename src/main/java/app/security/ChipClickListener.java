package app.security;

import android.view.View;

import territories.Territory;

import kb.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the bound territory to the listener when the chip's close icon is clicked.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final l_2 listener;
    public final Territory item;

    public ChipClickListener(Territory item, l_2 listener) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Territory item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        l_2 listener = this.listener;
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.invoke(item);
        }
    }
}
