/*
 * Callback that asks the hosting main activity to show its activities screen.
 */
package app.profile2

import es.telsania.voluntariado.android.ui.main.MainActivity

class ShowMainScreenAction(private val fragment: PersonalInformationFragment) : () -> Unit {
    override fun invoke(): Unit = (fragment.activity as MainActivity).showActivities()
}
