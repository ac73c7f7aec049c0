package de.valvator.android.data.model.scoreboard

/** A row of the scoreboard list: a day's header or a match. */
sealed interface ScoreboardItem
