/*
 * Holds a layout resource id and a string resource id, both defaulting to 0.
 */
package de.galvovio.core.advertising

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

data class LiveContentPresenterInfo(@LayoutRes val layoutRes: Int = 0, @StringRes val textRes: Int = 0)
