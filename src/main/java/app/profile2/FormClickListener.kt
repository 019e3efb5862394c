/*
 * Handles clicks on the personal information form in two modes. Mode 0 copies every field and
 * spinner choice into the fragment's profile data, checks relation-dependent required fields and
 * asks the view model to update the profile. Any other mode opens a date picker whose result goes
 * through DatePickerListener. The checks run in a fixed order. The first failing check shows a
 * snackbar, clears that one field and returns from onClick. Fields written before it stay on the
 * profile, and later ones keep their old values.
 */
package app.profile2

import android.view.View
import app.security.DatePickerFragment
import com.google.android.material.snackbar.Snackbar
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity

class FormClickListener(
    private val fragment: PersonalInformationFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?): Unit = when (mode) {
        0 -> {
            fragment.binding?.run {
                fragment.profileData?.name = name.text.toString()
                fragment.profileData?.firstSurname = firstSurname.text.toString()
                fragment.profileData?.secondSurname = secondSurname.text.toString()
                // The birthday is overwritten only when a date was picked, so an untouched picker
                // keeps the stored date.
                fragment.birthdayMillis?.let {
                    fragment.profileData?.birthDate = it
                }
                fragment.profileData?.dni = dni.text.toString()

                // Each spinner is resolved against its list from extra data; a missing list leaves
                // the previous selection unchanged.
                fragment.profileData?.extraData?.genres?.let {
                    fragment.profileData?.selectedGender = (fragment.activity as MainActivity)
                        .getSelectedItem(ArrayList(it), gender)
                }

                fragment.profileData?.extraData?.poloSize?.let {
                    fragment.profileData?.selectedPoloSize = (fragment.activity as MainActivity)
                        .getSelectedItem(ArrayList(it), shirtSize)
                }

                fragment.profileData?.extraData?.relations?.let {
                    fragment.profileData?.selectedRelation = (fragment.activity as MainActivity)
                        .getSelectedItem(ArrayList(it), relation)
                }

                fragment.profileData?.extraData?.companies?.let {
                    fragment.profileData?.selectedCompany = (fragment.activity as MainActivity)
                        .getSelectedItem(ArrayList(it), employeeCompany)
                }

                // Relation ids 22575 and 22576 require office / attached number data
                if (
                    office.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 22575L &&
                    fragment.profileData?.selectedCompany?.id?.toInt() != 1
                ) {
                    // Office is required for relation 22575 unless the company id is 1, where the
                    // attached number is required instead.
                    Snackbar
                        .make(office, fragment.getString(R.string.error_empty_office), Snackbar.LENGTH_LONG)
                        .show()

                    fragment.profileData?.companyOffice = null

                    return
                }

                // Empty office text is stored as 0, and other text is parsed as a Long, so "12"
                // becomes 12.
                fragment.profileData?.companyOffice = office.text.toString().run {
                    if (isNotEmpty()) {
                        toLong()
                    } else {
                        0L
                    }
                }

                // With company id 1, the attached number takes the place of the office as the
                // required field for relation 22575.
                if (
                    attachedNumber.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 22575L &&
                    fragment.profileData?.selectedCompany?.id == 1L
                ) {
                    Snackbar
                        .make(
                            attachedNumber,
                            fragment.getString(R.string.error_empty_attached_number), Snackbar.LENGTH_LONG
                        )
                        .show()

                    fragment.profileData?.companyCenter = null

                    return
                }

                fragment.profileData?.companyCenter = attachedNumber.text.toString().let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        ""
                    }
                }

                if (
                    email.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 22575L
                ) {
                    Snackbar
                        .make(email, fragment.getString(R.string.error_empty_email), Snackbar.LENGTH_LONG)
                        .show()

                    fragment.profileData?.employeeId = null

                    return
                }

                // The email text is kept as the employee id, empty or not.
                fragment.profileData?.employeeId = email.text.toString()

                // Relation 22576 gets the same office and attached number checks. For other
                // relations these steps just write the same values again.
                if (
                    office.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 22576L &&
                    fragment.profileData?.selectedCompany?.id != 1L
                ) {
                    Snackbar
                        .make(office, fragment.getString(R.string.error_empty_office), Snackbar.LENGTH_LONG)
                        .show()

                    fragment.profileData?.companyOffice = null

                    return
                }

                fragment.profileData?.companyOffice = office.text.toString().run {
                    if (isNotEmpty()) {
                        toLong()
                    } else {
                        0L
                    }
                }

                if (
                    attachedNumber.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 22576L &&
                    fragment.profileData?.selectedCompany?.id == 1L
                ) {
                    Snackbar
                        .make(attachedNumber, fragment.getString(R.string.error_empty_attached_number), Snackbar.LENGTH_LONG)
                        .show()

                    fragment.profileData?.companyCenter = null

                    return
                }

                fragment.profileData?.companyCenter = attachedNumber.text.toString().run {
                    if (isNotEmpty()) {
                        this
                    } else {
                        ""
                    }
                }

                // Relation 4813580 requires a collaboration entity, parsed as an Int, with empty
                // text stored as 0.
                if (
                    entity.text.isNullOrEmpty() &&
                    fragment.profileData?.selectedRelation?.id == 4813580L
                ) {
                    Snackbar
                        .make(entity, fragment.getString(R.string.error_empty_collaboration_entity), Snackbar.LENGTH_LONG)
                        .show()

                    fragment.profileData?.companyEntidadColaboradora = null

                    return
                }

                fragment.profileData?.companyEntidadColaboradora = entity.text.toString().run {
                    if (isNotEmpty()) {
                        toInt()
                    } else {
                        0
                    }
                }

                // The territory list is taken as the adapter currently holds it.
                fragment.profileData?.territories = fragment.territoryAdapter?.items

                fragment.profileData?.let {
                    // This is reached only once every check has passed, and the profile image is
                    // sent along with the data.
                    fragment.viewModel.updateProfile(it, fragment.profileImage)
                }
            }

            // binding?.run yields null when the binding is gone, so Unit is returned explicitly to
            // fit the Unit-typed when.
            Unit
        }
        else -> {
            val listener = DatePickerListener(fragment)

            // The picker is shown on the activity's fragment manager with the tag datePicker.
            // requireActivity throws if the fragment is detached.
            DatePickerFragment().apply {
                dateSetListener = listener
            }.show(fragment.requireActivity().supportFragmentManager, "datePicker")
        }
    }
}
