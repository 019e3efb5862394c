/*
 * Shows a blocking progress dialog. onCreateDialog inflates the loading layout, stops back presses
 * and outside touches from cancelling it, sets a key listener, and colors the window background
 * with progress_background. getTheme gives a full-screen theme without an action bar, which
 * super.onCreateDialog applies when it builds the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import es.telsania.voluntariado.android.R;

public final class LoadingDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog, (ViewGroup) null, false);
        // A null root stops creation here under the name rootView instead of failing later at
        // setContentView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        dialog.setContentView((RelativeLayout) view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DismissKeyListener(2));
        // getWindow can return null, so each window change is guarded on its own.
        Window window = dialog.getWindow();
        if (window != null) {
            // let the dialog window extend beyond the screen bounds
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            Context context = requireContext();
            window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_background)));
        }
        return dialog;
    }

    @Override
    public final int getTheme() {
        return android.R.style.Theme_DeviceDefault_NoActionBar;
    }
}
