package de.valvator.android.data.model.scoreboard

/** The weekday and date above a day's matches. */
data class ScoreboardHeader(val title: String) : ScoreboardItem
