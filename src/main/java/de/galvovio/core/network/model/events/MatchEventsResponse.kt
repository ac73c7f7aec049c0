/*
 * Models the JSON body of a match-events reply as a top-level `data` array of event records, each
 * carrying match, club, player and timing fields. Gson fills each field from its @SerializedName
 * key, and any field whose key is missing keeps its null default.
 */
package de.galvovio.core.network.model.events

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class MatchEventsResponse {
    /**
     * Null when the reply has no `data` key, which is different from an empty array sent for a
     * match that has no events.
     */
    @SerializedName("data") val events: Array<MatchEvent>? = null

    /**
     * The three player-name groups are separate nullable fields, and nothing here ties a group to
     * an event kind, so readers should check eventType before picking the plain, original_ or
     * replacing_ names.
     */
    data class MatchEvent(
            @SerializedName("id") val id: String? = null,
            @SerializedName("comment") val comment: String? = null,
            @SerializedName("match_id") val matchId: Int? = null,
            @SerializedName("home_club_id") val homeClubId: Int? = null,
            @SerializedName("away_club_id") val awayClubId: Int? = null,
            @SerializedName("season_id") val seasonId: Int? = null,
            @SerializedName("tournament_id") val tournamentId: Int? = null,

            @SerializedName("period") val period: Int? = null,
            @SerializedName("minutes_elapsed") val minutesElapsed: Int? = null,
            @SerializedName("period_minutes_elapsed") val periodMinutesElapsed: Int? = null,
            @SerializedName("injury_time_elapsed") val injuryMinutesElapsed: Int? = null,

            @SerializedName("event_type") val eventType: EventItemType? = null,

            @SerializedName("time") val publishedTime: DateTime? = null,

            @SerializedName("club_id") val clubId: Int? = null,

            @SerializedName("player_firstname") val playerFirstName: String? = null,
            @SerializedName("player_lastname") val playerLastName: String? = null,
            @SerializedName("player_nickname") val playerNickname: String? = null,

            @SerializedName("type") val type: String? = null,

            @SerializedName("original_player_firstname") val originalPlayerFirstName: String? = null,
            @SerializedName("original_player_lastname") val originalPlayerLastName: String? = null,
            @SerializedName("original_player_nickname") val originalPlayerNickname: String? = null,

            @SerializedName("replacing_player_firstname") val replacingPlayerFirstName: String? = null,
            @SerializedName("replacing_player_lastname") val replacingPlayerLastName: String? = null,
            @SerializedName("replacing_player_nickname") val replacingPlayerNickname: String? = null
    ) {
        // Gson picks the constant whose @SerializedName string matches the wire value, and a value
        // that matches no constant leaves eventType null. The `type` property repeats the same
        // string, so code can compare against it or send it back without reflection.
        enum class EventItemType(val type: String) {
            @SerializedName("card_event")
            CARD("card_event"),
            @SerializedName("goal_event")
            GOAL("goal_event"),
            @SerializedName("substitution_event")
            SUBSTITUTION("substitution_event"),
            @SerializedName("injury_time_announcement_event")
            INJURY_TIME("injury_time_announcement_event"),
            @SerializedName("timetable_action_event")
            TIMETABLE("timetable_action_event")
        }
    }
}
