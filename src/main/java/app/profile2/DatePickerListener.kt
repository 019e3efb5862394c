/*
 * Stores a dialog-picked date on the fragment as epoch milliseconds and shows it as
 * day/month/year.
 */
package app.profile2

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat

class DatePickerListener(
    private val fragment: PersonalInformationFragment
) : DatePickerDialog.OnDateSetListener {
    @SuppressLint("SimpleDateFormat")
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Picker months are zero-based: month 0, day 5, year 1990 parses as 1-5-1990, which is
        // January 5.
        fragment.birthdayMillis = SimpleDateFormat("MM-dd-yyyy")
            .parse("${month + 1}-$day-$year")
            .time

        fragment.binding?.birthDate?.text = SimpleDateFormat("dd/MM/yyyy").format(fragment.birthdayMillis)
    }
}
