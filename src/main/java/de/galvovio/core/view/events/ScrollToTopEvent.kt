/*
 * Requests a scroll to the top, labelled by a string resource that defaults to 0.
 */
package de.galvovio.core.view.events

import androidx.annotation.StringRes

class ScrollToTopEvent(@StringRes val labelRes: Int = 0)
