/*
 * Data-binding adapters for match statistics. Two row builders clear a LinearLayoutCompat and fill
 * it with one inflated row per home/away player pair, using the private pair helpers to pull each
 * player's name and the value selected by the item's type. The rest pick a progress bar drawable,
 * an icon or a label for a statistic type and leave the view untouched for null or unmatched
 * input.
 */
@file:JvmName("StatisticsBindingAdapterKt")

package de.valvator.android.bindingadapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.statisitcs.PlayerStatisticType
import de.valvator.android.data.model.statisitcs.PlayerStatistics
import de.valvator.android.data.model.statisitcs.StatisticType
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.data.model.statisitcs.TeamStatisticType
import de.valvator.android.databinding.IncStatisticsPlayerAbsoluteBinding
import de.valvator.android.databinding.IncStatisticsPlayerPercentageBinding
import kotlin.math.min

/**
 * Reads the integer counter selected by the item's type; any type other than SHOTS, PASSES or
 * TOUCHES yields 0, while a matched counter that is null stays null.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
private fun toAbsolutePair(
    playerStatistics: PlayerStatistics,
    statistics: StatisticsItem.PlayerAbsolute
): Pair<String?, Int?> {
    val name = playerStatistics.playerName
    val value = when (statistics.type) {
        PlayerStatisticType.SHOTS -> playerStatistics.shots
        PlayerStatisticType.PASSES -> playerStatistics.passes
        PlayerStatisticType.TOUCHES -> playerStatistics.touches
        else -> 0
    }
    return Pair(name, value)
}

/**
 * Reads the float value selected by the item's type; any type other than PASS_ACCURACY or
 * DUELS_WON yields 0f.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
private fun toPercentagePair(
    playerStatistics: PlayerStatistics,
    statistics: StatisticsItem.PlayerPercentage
): Pair<String?, Float?> {
    val name = playerStatistics.playerName
    val value = when (statistics.type) {
        PlayerStatisticType.PASS_ACCURACY -> playerStatistics.passAccuracy
        PlayerStatisticType.DUELS_WON -> playerStatistics.duelsWon
        else -> 0f
    }
    return Pair(name, value)
}

/**
 * Rows pair home and away players by list position, and extra entries on the longer side are
 * dropped, so 5 home and 3 away players give 3 rows. A null item or flag leaves the layout as it
 * is.
 */
@BindingAdapter("absoluteStatistics", "isHomeMatch", requireAll = true)
fun bindAbsoluteStatistics(
    linearLayout: LinearLayoutCompat,
    statistics: StatisticsItem.PlayerAbsolute?,
    isHomeMatch: Boolean?
) {
    if (statistics == null || isHomeMatch == null) return

    // Clearing first stops a rebind from stacking new rows under the old ones.
    linearLayout.removeAllViews()
    val homeTeamStatistics = statistics.homePlayerStatistics.map { toAbsolutePair(it, statistics) }
    val awayTeamStatistics = statistics.awayPlayerStatistics.map { toAbsolutePair(it, statistics) }
    val inflater = LayoutInflater.from(linearLayout.context)

    val minSize = min(homeTeamStatistics.size, awayTeamStatistics.size)
    for (index in 0 until minSize) {
        val (homeTeamName, homeTeamValue) = homeTeamStatistics[index]
        val (awayTeamName, awayTeamValue) = awayTeamStatistics[index]

        // Each row is inflated without a parent and then added explicitly, so its root becomes a
        // direct child of the layout.
        IncStatisticsPlayerAbsoluteBinding.inflate(inflater).apply {
            leftLabel = homeTeamName
            rightLabel = awayTeamName
            leftValue = homeTeamValue
            rightValue = awayTeamValue
            // Every row gets the same highlight flag, taken from isHomeMatch.
            highlighted = isHomeMatch
            statType = statistics.type
            linearLayout.addView(root)
        }
    }
}

/**
 * Same pairing, truncation and clearing as bindAbsoluteStatistics, but with float percentages and
 * the percentage row layout.
 */
@BindingAdapter("percentageStatistics", "isHomeMatch", requireAll = true)
fun bindPercentageStatistics(
    linearLayout: LinearLayoutCompat,
    statistics: StatisticsItem.PlayerPercentage?,
    isHomeMatch: Boolean?
) {
    if (statistics == null || isHomeMatch == null) return

    linearLayout.removeAllViews()

    val homeTeamStatistics = statistics.homePlayerStatistics.map { toPercentagePair(it, statistics) }
    val awayTeamStatistics = statistics.awayPlayerStatistics.map { toPercentagePair(it, statistics) }
    val inflater = LayoutInflater.from(linearLayout.context)

    val minSize = min(homeTeamStatistics.size, awayTeamStatistics.size)
    for (index in 0 until minSize) {
        val (homeTeamName, homeTeamValue) = homeTeamStatistics[index]
        val (awayTeamName, awayTeamValue) = awayTeamStatistics[index]

        IncStatisticsPlayerPercentageBinding.inflate(inflater).apply {
            leftLabel = homeTeamName
            rightLabel = awayTeamName
            leftValue = homeTeamValue
            rightValue = awayTeamValue
            highlighted = isHomeMatch
            statType = statistics.type
            linearLayout.addView(root)
        }
    }
}

/**
 * Left or right follows isLeftColumnStatistic and the bvb variant follows isBVBStatistic, so
 * isBVBStatistic=true with isLeftColumnStatistic=false picks progress_bar_bvb_right.
 */
@BindingAdapter(value = ["isBVBStatistic", "isLeftColumnStatistic"], requireAll = true)
fun setStatisticBarDrawable(
    progressBar: ProgressBar,
    isBvbStatistic: Boolean?,
    isHomeStatistic: Boolean?
) {
    if (isBvbStatistic != null && isHomeStatistic != null) {
        val drawableRes = when {
            isHomeStatistic -> {
                if (isBvbStatistic) R.drawable.progress_bar_bvb_left else R.drawable.progress_bar_left
            }
            else -> {
                if (isBvbStatistic) R.drawable.progress_bar_bvb_right else R.drawable.progress_bar_right
            }
        }
        progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, drawableRes)
    }
}

/**
 * Team and player types share icons, such as BALL_POSSESSION and TOUCHES both using ic_touches;
 * types without a branch return early and keep the current image.
 */
@BindingAdapter("statisticType")
fun setStatisticIcon(imageView: ImageView, statisticType: StatisticType?) {
    if (statisticType == null) return

    val resourceId = when (statisticType) {
        TeamStatisticType.BALL_POSSESSION, PlayerStatisticType.TOUCHES -> R.drawable.ic_touches
        TeamStatisticType.CORNERS -> R.drawable.ic_corner
        TeamStatisticType.DUEL_RATE,
        TeamStatisticType.DUELS_WON -> R.drawable.ic_duel
        PlayerStatisticType.DUELS_WON -> R.drawable.ic_duels_won
        TeamStatisticType.FOULS -> R.drawable.ic_foul
        TeamStatisticType.OFFSIDES -> R.drawable.ic_offside
        TeamStatisticType.PASS_ACCURACY, PlayerStatisticType.PASS_ACCURACY,
        PlayerStatisticType.PASSES -> R.drawable.ic_football
        TeamStatisticType.RED_CARDS, TeamStatisticType.YELLOW_CARDS,
        TeamStatisticType.YELLOW_RED_CARDS -> R.drawable.ic_card
        TeamStatisticType.SHOTS, TeamStatisticType.SHOTS_ON_GOAL,
        PlayerStatisticType.SHOTS -> R.drawable.ic_shots
        else -> return
    }

    imageView.setImageResource(resourceId)
}

/**
 * Player DUELS_WON maps to the duel-rate label, while team DUELS_WON has its own label; unmatched
 * types return early and leave the text unchanged.
 */
@BindingAdapter("statisticLabel")
fun setStatisticLabel(textView: TextView, statisticType: StatisticType?) {
    if (statisticType == null) return

    val resourceId = when (statisticType) {
        TeamStatisticType.BALL_POSSESSION -> R.string.statistic_ball_possession
        TeamStatisticType.CORNERS -> R.string.statistic_corners
        TeamStatisticType.DUEL_RATE -> R.string.statistic_duel_rate
        TeamStatisticType.DUELS_WON -> R.string.statistic_duels_won
        TeamStatisticType.FOULS -> R.string.statistic_fouls
        TeamStatisticType.OFFSIDES -> R.string.statistic_offsides
        TeamStatisticType.PASS_ACCURACY -> R.string.statistic_pass_accuracy
        TeamStatisticType.RED_CARDS -> R.string.statistic_red_cards
        TeamStatisticType.SHOTS -> R.string.statistic_shots
        TeamStatisticType.SHOTS_ON_GOAL -> R.string.statistic_shots_on_goal
        TeamStatisticType.YELLOW_CARDS -> R.string.statistic_yellow_cards
        TeamStatisticType.YELLOW_RED_CARDS -> R.string.statistic_yellow_red_cards
        PlayerStatisticType.TOUCHES -> R.string.statistic_touches
        PlayerStatisticType.PASS_ACCURACY -> R.string.statistic_pass_accuracy
        PlayerStatisticType.PASSES -> R.string.statistic_passes
        PlayerStatisticType.SHOTS -> R.string.statistic_shots
        PlayerStatisticType.DUELS_WON -> R.string.statistic_duel_rate
        else -> return
    }

    textView.setText(resourceId)
}
