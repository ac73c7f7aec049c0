/*
 * Lays out line-up players on a 60-column grid, one formation row after another, by giving each
 * item a span width built from the formation code. setFormation rebuilds the span list held by the
 * lookup installed at construction.
 */
package de.valvator.android.screens.lineup

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class LineUpFormationLayoutManager(context: Context) : GridLayoutManager(context, 60)
{
    init
    {
        setSpanSizeLookup(LineUpFormationSpanSizeLookup())
    }

    /**
     * The cast holds only while the lookup set in init has not been replaced.
     */
    fun setFormation(formationCode: String, isGoalieOnTop: Boolean)
    {
        (spanSizeLookup as LineUpFormationSpanSizeLookup).buildSpanSizes(formationCode, isGoalieOnTop)
    }

    // Each digit of the formation code is the number of players in one row; the 60 columns are split evenly among them
    inner class LineUpFormationSpanSizeLookup : SpanSizeLookup()
    {
        private val spanSizes = ArrayList<Int>()

        override fun getSpanSize(itemPosition: Int): Int
        {
            if (spanSizes.size <= itemPosition)
            {
                return 1
            }

            return spanSizes[itemPosition]
        }

        fun buildSpanSizes(formationCode: String, isGoalieOnTop: Boolean)
        {
            spanSizes.clear()

            // When the goalie is not on top the code is reversed, so "1442" yields 30, 30, then
            // four 15s twice, then 60.
            val rowDigits = if (isGoalieOnTop) formationCode else formationCode.reversed()

            for (rowDigit in rowDigits)
            {
                // A '0' stops the build, so later items fall back to one column. Any other digit
                // above 5, or any non-digit, throws.
                when (rowDigit.toString())
                {
                    "0" -> return
                    "1" -> spanSizes += 60
                    "2" -> spanSizes += listOf(30, 30)
                    "3" -> spanSizes += listOf(20, 20, 20)
                    "4" -> spanSizes += listOf(15, 15, 15, 15)
                    "5" -> spanSizes += listOf(12, 12, 12, 12, 12)
                    else -> throw IllegalArgumentException("No span size found for $rowDigit")
                }
            }
        }
    }


}
