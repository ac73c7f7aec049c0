/*
 * Converts a dp value to pixels using the display density; for example, 8f at density 2.0 gives
 * 16f.
 */
package de.valvator.android.extensions

import android.content.Context
import android.util.TypedValue

fun Float.dpToPx(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
