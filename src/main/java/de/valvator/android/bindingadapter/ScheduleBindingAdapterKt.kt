/*
 * Data-binding adapters for schedule rows: they tint a live indicator, colour a match-state
 * background and score text, and map tournament and team enums to string resources. Each adapter
 * ignores null inputs, so the view keeps whatever it showed before.
 */
@file:JvmName("ScheduleBindingAdapterKt")

package de.valvator.android.bindingadapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.schedule.Team

@BindingAdapter("isLive")
fun setLiveIndicatorTint(imageView: ImageView, isLive: Boolean?) {
    if (isLive != null) {
        val colorRes = if (isLive) R.color.primary else R.color.gray_light
        imageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(imageView.context, colorRes)
        )
    }
}

@BindingAdapter(value = ["isLive", "isPastMatch"], requireAll = true)
fun setMatchStateBackground(view: View, isLive: Boolean?, isPastMatch: Boolean?) {
    if (isLive != null && isPastMatch != null) {
        // A past match wins over live, so isPastMatch=true with isLive=true gives gray; neither
        // flag set gives yellow_dark.
        val colorRes = when {
            isPastMatch -> R.color.gray
            isLive -> R.color.red_dark
            else -> R.color.yellow_dark
        }
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }
}

@BindingAdapter(value = ["isLive", "isScore"], requireAll = true)
fun setScoreTextColor(textView: TextView, isLive: Boolean?, isScore: Boolean?) {
    if (isLive != null && isScore != null) {
        val colorRes = when {
            // Live matches use primary only when isScore is true and yellow_dark otherwise; any
            // non-live state gives dark_gray, whatever isScore is.
            isLive -> if (isScore) R.color.primary else R.color.yellow_dark
            else -> R.color.dark_gray
        }
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }
}

@BindingAdapter("tournament")
fun setTournamentName(textView: TextView, tournament: Tournament?) {
    if (tournament == null) return
    // The when covers Tournament without an else, so every new constant must be mapped here for
    // the code to compile.
    val resourceId = when (tournament) {
        // Relegation and qualifying variants reuse the name of their main competition.
        Tournament.BUNDESLIGA_1,
        Tournament.BUNDESLIGA_1_RELEGATION -> R.string.tournament_bundesliga_1
        Tournament.BUNDESLIGA_2,
        Tournament.BUNDESLIGA_2_RELEGATION -> R.string.tournament_bundesliga_2
        Tournament.BUNDESLIGA_3 -> R.string.tournament_bundesliga_3
        Tournament.CHAMPIONS_LEAGUE,
        Tournament.CHAMPIONS_LEAGUE_QUALIFYING -> R.string.tournament_champions_league
        Tournament.DFB_CUP -> R.string.tournament_dfb_cup
        Tournament.EUROPE_LEAGUE,
        Tournament.EUROPE_LEAGUE_QUALIFYING -> R.string.tournament_europe_league
        Tournament.FRIENDLY_GAME_BVB -> R.string.tournament_friendly_game
        // NONE returns before touching the text, so the view keeps its previous text.
        Tournament.NONE -> return
    }
    textView.text = textView.context.getString(resourceId)
}

@BindingAdapter("teamName")
fun setTeamName(textView: TextView, team: Team?) {
    if (team == null) return
    // Exhaustive over Team without an else, so each new constant needs a string here.
    val resourceId = when (team) {
        Team.FIRST_TEAM -> R.string.first_team
        Team.U23 -> R.string.under23
    }
    textView.text = textView.context.getString(resourceId)
}
