/*
 * Gives the tutorial pager one TutorialFragment per page, built on demand from the list index. As
 * a FragmentStatePagerAdapter, it saves and destroys fragments that move away from the current
 * page.
 */
package de.galvovio.core.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Implementation of a view pager adapter.
 */
class TutorialViewPagerAdapter(fm: FragmentManager, private val pages: ArrayList<TutorialPage>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return TutorialFragment.newInstance(
            pages[position]
        )
    }
}
