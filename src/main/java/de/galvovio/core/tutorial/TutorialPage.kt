package de.galvovio.core.tutorial

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Data object to hold the information of a single tutorial page.
 *
 * @param title the title of the tutorial page
 * @param text the text of the tutorial page
 * @param imageDrawable the drawable of the page
 * @param pagerPosition the pager position of the tutorial page
 */
data class TutorialPage(
    val title: String,
    val text: String,
    @DrawableRes val imageDrawable: Int,
    val pagerPosition: Int
) : Serializable
