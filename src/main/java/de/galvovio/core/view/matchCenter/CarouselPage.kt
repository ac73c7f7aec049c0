/*
 * Pairs a title string resource with a fragment factory and passes the stored position to each
 * created fragment that is itself an ICarouselPage.
 */
package de.galvovio.core.view.matchCenter

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import de.galvovio.core.view.ICarouselPage

class CarouselPage(@param:StringRes private val titleRes: Int, private val fragmentFactory: IFragmentFactory) : ICarouselPage {

    /**
     * Stays 0 until setPosition is called; fragments built earlier keep the value they were given.
     */
    private var position: Int = 0

    override fun getTitleRes(): Int = titleRes

    /**
     * Builds a new fragment on every call. ICarouselPage fragments receive this position.
     */
    override fun getFragment(): Fragment {
        val fragment: Fragment = fragmentFactory.createFragment()
        if (fragment is ICarouselPage) {
            fragment.setPosition(position)
        }
        return fragment
    }

    override fun setPosition(position: Int) {
        this.position = position
    }
}
