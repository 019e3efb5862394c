/*
 * Consumes back-key events so the dialog cannot be closed by back, and lets other keys through.
 * All modes, including any value besides 0 and 1, return the same result.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public DismissKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, final KeyEvent event) {

        // Any mode other than 0 or 1 takes the default branch.
        switch (mode) {

            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;

            case 1:
                return keyCode == KeyEvent.KEYCODE_BACK;

            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
