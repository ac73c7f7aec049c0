package de.galvovio.core.view.matchCenter

import androidx.fragment.app.Fragment

import de.galvovio.core.view.ICarouselPage

class CarouselPage : ICarouselPage {

    private lateinit var fragmentFactory: IFragmentFactory
    private var position: Int = 0

    /**
     * Returns the position given to setPosition, not a resource id.
     */
    override fun getTitleRes(): Int = position

    /**
     * Builds a new fragment on every call, so fragmentFactory must be assigned first.
     * ICarouselPage fragments receive this position.
     */
    override fun getFragment(): Fragment {
        val fragment: Fragment = fragmentFactory.createFragment()
        if (fragment is ICarouselPage) {
            fragment.setPosition(getTitleRes())
        }
        return fragment
    }

    override fun setPosition(position: Int) {
        this.position = position
    }
}
