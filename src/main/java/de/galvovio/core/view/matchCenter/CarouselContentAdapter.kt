/*
 * Pager adapter that serves carousel fragments from a list of ICarouselPage entries, giving the
 * list size to CircularFragmentPagerAdapter as the real page count.
 */
package de.galvovio.core.view.matchCenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import de.galvovio.core.view.ICarouselPage
import de.galvovio.core.view.viewUtil.genericViews.CircularFragmentPagerAdapter

open class CarouselContentAdapter(fm: FragmentManager, isCircular: Boolean) : CircularFragmentPagerAdapter(fm, isCircular) {

    private var currentPosition: Int = 0

    private val carouselPages = ArrayList<ICarouselPage>()

    override fun getItem(position: Int): Fragment {
        return carouselPages[position].getFragment()
    }

    override fun getRealCount(): Int = carouselPages.size

    override fun onPageSelected(position: Int) {
        // realPosition comes from the circular base class and maps the pager position back into
        // the range of carouselPages.
        if (realPosition != currentPosition) currentPosition = realPosition
        getItem(currentPosition)
    }
}
