/*
 * Gives a ViewPager2 one page per entry of tabs, in list order. Each page is a new
 * OutlineListFragment that holds its tab in its arguments, so the pager can recreate it after a
 * state restore.
 */
package org.readium.r2.testapp.outline

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.readium.r2.shared.publication.Publication

/** One [OutlineListFragment] per tab; the entries come from the reader's publication. */
class OutlineFragmentStateAdapter(
    fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") publication: Publication,
    private val tabs: List<Outline>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = OutlineListFragment.newInstance(tabs[position])
}
