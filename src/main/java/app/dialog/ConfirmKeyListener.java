/*
 * Consumes back-key events for the dialog it is attached to and lets all other keys through. Every
 * mode returns the same result, so mode changes only which branch runs, never the outcome.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ConfirmKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public ConfirmKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, final KeyEvent event) {

        // Any mode above 2, or below 0, takes the default branch, which gives the same result.
        switch (mode) {

            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;

            case 1:
                return keyCode == KeyEvent.KEYCODE_BACK;

            case 2:
                return keyCode == KeyEvent.KEYCODE_BACK;

            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
