package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.schedule.EventStatus

/** The facts of a match: both teams, goals, periods and the day's details. */
data class MatchFacts(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("event_status") val eventStatus: EventStatus?,
    @SerializedName("match_week") val matchWeek: Int?,
    @SerializedName("league_id") val leagueId: Int?,
    @SerializedName("location") val location: String?,
    @SerializedName("room") val room: String?,
    @SerializedName("weather") val weather: String?,
    @SerializedName("attendance") val attendance: Int?,
    @SerializedName("referee") val referee: String?,
    @SerializedName("teams") val teams: List<Contestant>,
    @SerializedName("goals") val goals: List<Goal>,
    @SerializedName("timetable") val timetable: List<TimetableAction>
) {
    data class Contestant(
        @SerializedName("alignment") val alignment: Alignment,
        @SerializedName("club") val club: Club,
        @SerializedName("ticker") val ticker: String?,
        @SerializedName("player_count") val playerCount: Int,
        @SerializedName("active") val isActive: Boolean
    )

    data class Club(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: Name
    )

    data class Name(@SerializedName("value") val value: String?)

    data class Goal(
        @SerializedName("club_id") val clubId: Int,
        @SerializedName("outcome") val outcome: GoalOutcome?
    )
}
