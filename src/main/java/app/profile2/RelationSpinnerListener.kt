/*
 * Stores the relation chosen in the spinner on the profile data and asks the fragment to update
 * which relation-dependent fields are visible.
 */
package app.profile2

import android.view.View
import android.widget.AdapterView
import es.telsania.voluntariado.android.ui.main.MainActivity

class RelationSpinnerListener(
    private val fragment: PersonalInformationFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.binding?.run {
            fragment.profileData?.extraData?.relations?.let {
                fragment.profileData?.selectedRelation = (fragment.activity as MainActivity)
                    .getSelectedItem(ArrayList(it), relation)
            }
        }

        // Visibility is updated even when the binding is null, as long as profile data exists.
        fragment.profileData?.run {
            fragment.updateRelationVisibility(this)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No-op.
    }
}
