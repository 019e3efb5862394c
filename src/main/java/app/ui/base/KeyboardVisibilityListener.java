/*
 * Tracks whether the soft keyboard is showing, by measuring the visible window area each time the
 * view tree is laid out, and writes the result to the host activity's keyboardShown field.
 */
package app.ui.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final BaseActivity host;

    public KeyboardVisibilityListener(View view, BaseActivity baseActivity) {
        this.anchorView = view;
        this.host = baseActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View root = this.anchorView;
        BaseActivity host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Rect rect = new Rect();
        // Fills rect with the part of the window that is not covered, so rect.bottom moves up when
        // the keyboard opens.
        root.getWindowVisibleDisplayFrame(rect);
        int height = root.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than 15% of the root view.
        boolean keyboardShown = (height - rect.bottom) > height * 0.15;
        host.keyboardShown = keyboardShown;
    }
}
