/*
 * Dialog fragment that opens a date picker set to today and sends the chosen date to
 * dateSetListener.
 */
package app.security;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment {

    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Always true, so the maximum date is always applied.
     */
    public final boolean showMaxDate = true;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, as DatePickerDialog takes it.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), this.dateSetListener, year, month, day);
        if (this.showMaxDate) {
            // The maximum is the current moment, so today can be picked but no later day.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        return datePickerDialog;
    }
}
