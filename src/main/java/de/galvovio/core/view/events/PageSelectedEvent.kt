/*
 * Announces a selected page by its title string resource and AdPage, which default to 0 and
 * AdPageShared.NONE.
 */
package de.galvovio.core.view.events

import androidx.annotation.StringRes
import de.galvovio.core.advertising.AdPage
import de.galvovio.core.advertising.AdPageShared

class PageSelectedEvent(
        @StringRes val pageRes: Int = 0,
        private val adPage: AdPage = AdPageShared.NONE)
