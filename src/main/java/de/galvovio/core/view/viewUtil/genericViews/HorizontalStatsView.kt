/*
 * Compares one statistic between two teams with a header, two value labels and a progress bar
 * whose filled part is the first team's share of the total. setPercentValue toggles the percentage
 * labels and the share threshold that setTeamStats uses to pick label colors. Colors are computed
 * only inside setTeamStats, so the mode must be set first for them to follow it.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.galvovio.core.R

class HorizontalStatsView (context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private var percentMode: Boolean = false

    init {
        inflate(context, R.layout.view_horizontal_stats, this)
    }

    fun setTeamStats(firstTeamValue: Int, secondTeamValue: Int) {
        val sum = firstTeamValue + secondTeamValue

        // When both values are zero, max 2 with progress 1 draws an even split instead of an empty
        // bar.
        progressBar.max = if (sum > 0) sum else 2
        progressBar.progress = if (sum > 0) firstTeamValue else 1

        awayTeamTv.text = firstTeamValue.toString()
        homeTeamTv.text = secondTeamValue.toString()

        // A label switches color when its team's share is below 0.1, or 0.2 in percent mode; for
        // example, 1 of 12 gives 0.083 and switches. With a sum of 0 the ratio is NaN, the
        // comparison is false and the other color is used.
        val firstTeamGrey = firstTeamValue.toDouble() / sum.toDouble() < if (percentMode) 0.2 else 0.1
        awayTeamTv.setTextColor(ContextCompat.getColor(context, if (firstTeamGrey) R.color.horizontal_stats_text_on_track else R.color.horizontal_stats_text_on_progress))
        awayTeamPercentageTv.setTextColor(ContextCompat.getColor(context, if (firstTeamGrey) R.color.horizontal_stats_text_on_track else R.color.horizontal_stats_text_on_progress))

        val secondTeamGrey = secondTeamValue.toDouble() / sum.toDouble() < if (!percentMode) 0.1 else 0.2
        // This mapping is the reverse of the first team's: a small share selects the on-progress
        // color.
        homeTeamTv.setTextColor(ContextCompat.getColor(context, if (secondTeamGrey) R.color.horizontal_stats_text_on_progress else R.color.horizontal_stats_text_on_track))
        homeTeamPercentageTv.setTextColor(ContextCompat.getColor(context, if (secondTeamGrey) R.color.horizontal_stats_text_on_progress else R.color.horizontal_stats_text_on_track))
    }

    var headerText: CharSequence
        get() = headerTv.text
        set(value) {
            headerTv.text = value
        }

    fun setPercentValue(percent: Boolean) {
        percentMode = percent
        awayTeamPercentageTv.visibility = if (percentMode) View.VISIBLE else View.GONE
        homeTeamPercentageTv.visibility = if (percentMode) View.VISIBLE else View.GONE
    }

    private val awayTeamPercentageTv get() = findViewById<TextView>(R.id.horizontalStatsFirstTeamPercent)
    private val awayTeamTv get() = findViewById<TextView>(R.id.horizontalStatsFirstTeamValue)
    private val headerTv get() = findViewById<TextView>(R.id.horizontalStatsHeaderText)
    private val homeTeamTv get() = findViewById<TextView>(R.id.horizontalStatsSecondTeamValue)
    private val homeTeamPercentageTv get() = findViewById<TextView>(R.id.horizontalStatsSecondTeamPercent)
    private val progressBar get() = findViewById<ProgressBar>(R.id.horizontalStatsProgress)
}
