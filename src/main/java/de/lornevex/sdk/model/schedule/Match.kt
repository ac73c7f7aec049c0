/*
 * Gson reads a schedule match from the keys in each SerializedName. Season, tournament, division
 * and round are required objects. Division, Round and Tournament come from the match package, not
 * from Schedule's nested types of the same names. Each side is found by its alignment, not by its
 * place in teams.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.match.Division
import de.lornevex.sdk.model.match.Round
import de.lornevex.sdk.model.match.Tournament

/**
 * A match in a schedule, with both teams (home and away by [Team.alignment]) and their scores so far.
 */
data class Match(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("start_date_time") val startDateTime: String?,
    @SerializedName("start_date_time_quality") val startDateTimeQuality: StartDateTimeQuality?,
    @SerializedName("event_status") val eventStatus: EventStatus?,
    @SerializedName("live") val isLive: Boolean,
    @SerializedName("teams") val teams: List<Team>,
    @SerializedName("season") val season: Season,
    @SerializedName("tournament") val tournament: Tournament,
    @SerializedName("division") val division: Division,
    @SerializedName("round") val round: Round
) {
    /**
     * One side of the match; the JSON "id" lands in teamId, and alignment may be null, which
     * leaves the side's home or away role unknown.
     */
    data class Team(
        @SerializedName("id") val teamId: Int,
        @SerializedName("name") val name: String,
        @SerializedName("alignment") val alignment: Alignment?,
        @SerializedName("club") val club: Club,
        @SerializedName("score") val score: Score
    )

    /**
     * The side's club, with its id and a required logo.
     */
    data class Club(
        @SerializedName("id") val id: Int,
        @SerializedName("logo") val logo: Logo
    )

    data class Logo(@SerializedName("url") val url: String)

    /**
     * The JSON "final" score lands in value, which is null when no final score is given.
     */
    data class Score(@SerializedName("final") val value: Int?)
}
