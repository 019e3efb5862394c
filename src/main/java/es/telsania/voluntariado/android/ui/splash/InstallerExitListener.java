/*
 * Ends the whole process with exit status 0 once the warning dialog it is attached to is
 * confirmed.
 */
package es.telsania.voluntariado.android.ui.splash;

import app.dialog.WarningDialogFragment;

public final class InstallerExitListener implements WarningDialogFragment.WarningDialogListener {
    @Override
    public final void onConfirm() {
        System.exit(0);
    }
}
