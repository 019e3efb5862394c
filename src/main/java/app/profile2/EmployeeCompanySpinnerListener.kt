/*
 * Reacts to a company spinner selection. It maps the chosen row to a company from the profile's
 * extra data, stores that company as the selected one, then shows the relative group or the
 * company container depending on the company. The selection step needs the binding and profile
 * data with a companies list. The visibility step needs only the profile data.
 */
package app.profile2

import android.view.View
import android.widget.AdapterView
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity

class EmployeeCompanySpinnerListener(
    private val fragment: PersonalInformationFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.binding?.run {
            fragment.profileData?.let { profile ->
                profile.extraData?.companies?.let {
                    val activity = fragment.activity as MainActivity
                    val companies = ArrayList(it)
                    // An empty spinner, or the placeholder text being selected, clears the
                    // selection to null.
                    profile.selectedCompany = if (
                        employeeCompany.count == 0 ||
                        employeeCompany.selectedItem.toString() ==
                        activity.getLocalizedString(R.string.generic_without_selection)
                    ) {
                        null
                    } else {
                        // The list has no placeholder entry, so shift the position when the spinner shows one
                        val hasPlaceholder = employeeCompany.getItemAtPosition(0).toString() ==
                            activity.getLocalizedString(R.string.generic_without_selection)
                        val selectedPosition = employeeCompany.selectedItemPosition
                        // With a placeholder at row 0, row 2 maps to companies[1].
                        companies[if (hasPlaceholder) selectedPosition - 1 else selectedPosition]
                    }
                }
            }
        }

        fragment.profileData?.run {
            // Company id 1 shows the relative group, and null hides both views. Id -1 leaves
            // visibility as it was, and any other company shows only the company container.
            if (
                selectedCompany?.id?.toInt() == 1
            ) {
                fragment.binding?.relativeGroup?.visibility = View.VISIBLE
                fragment.binding?.companyContainer?.visibility = View.GONE
            } else if (selectedCompany == null) {
                fragment.binding?.relativeGroup?.visibility = View.GONE
                fragment.binding?.companyContainer?.visibility = View.GONE
            } else if (selectedCompany?.id == -1L) {
                // No-op.
            } else {
                fragment.binding?.companyContainer?.visibility = View.VISIBLE
                fragment.binding?.relativeGroup?.visibility = View.GONE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No-op.
    }
}
