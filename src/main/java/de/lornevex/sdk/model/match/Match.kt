/*
 * Root Gson model for one match, nesting Division, Group, Round, Season, Site, a Team list and
 * Tournament objects parsed from the same JSON document. Flags the feed may omit are Boolean? and
 * need null checks, while isLive and the link strings are non-null. Start date and weekday stay
 * raw strings, so any conversion into time types happens in callers.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from JSON keys in places: hasOvertimeInFirstHalf reads has_overtime and
 * isLive reads live.
 */
data class Match(
    @SerializedName("id") val id: Int,
    @SerializedName("division") val division: Division,
    @SerializedName("event_status") val eventStatus: EventStatus,
    @SerializedName("group") val group: Group,
    @SerializedName("has_overtime") val hasOvertimeInFirstHalf: Boolean?,
    @SerializedName("has_overtime_2") val hasOvertimeInSecondHalf: Boolean?,
    @SerializedName("has_penalty_shootout") val hasPenaltyShootout: Boolean?,
    @SerializedName("in_break") val inBreak: Boolean?,
    @SerializedName("live") val isLive: Boolean,
    @SerializedName("match_events_link") val matchEventsLink: String,
    @SerializedName("match_facts_link") val matchFactsLink: String,
    @SerializedName("round") val round: Round,
    @SerializedName("season") val season: Season,
    @SerializedName("site") val site: Site,
    @SerializedName("start_date_time") val startDateTime: String,
    @SerializedName("start_weekday") val startWeekday: String,
    @SerializedName("team_stats_link") val teamStatsLink: String,
    @SerializedName("teams") val teams: List<Team>,
    @SerializedName("tournament") val tournament: Tournament,
    @SerializedName("video_id") val videoId: Int?,
)
