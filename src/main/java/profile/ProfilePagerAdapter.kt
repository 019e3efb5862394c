package profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the "My profile" tabs, in tab order. The host adds them to fragments before the
 * adapter is set, and pageCount must match how many it adds.
 */
class ProfilePagerAdapter(private val pageCount: Int, host: Fragment) : FragmentStateAdapter(host) {

    val fragments: MutableList<Fragment> = ArrayList()

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment = fragments[position]
}
