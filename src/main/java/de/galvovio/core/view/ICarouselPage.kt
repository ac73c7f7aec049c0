package de.galvovio.core.view

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Implemented by the fragments used as carousel pages.
 */
interface ICarouselPage {

    /**
     * Returns the fragment of this page.
     */
    fun getFragment(): Fragment

    /**
     * Sets the position of this page.
     */
    fun setPosition(position: Int)

    /**
     * Returns the title.
     */
    @StringRes
    fun getTitleRes(): Int

}
