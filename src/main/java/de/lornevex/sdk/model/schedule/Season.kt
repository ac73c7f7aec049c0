/*
 * Holds a season record as Gson deserializes it, with its round count, tournament id and link
 * strings to related season data.
 */
package de.lornevex.sdk.model.schedule

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is bound by its annotation, so renaming a property leaves the mapping unchanged.
 */
data class Season(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("number_of_rounds") val numberOfRounds: Int,
    @SerializedName("season_fairness_link") val seasonFairnessLink: String,
    @SerializedName("season_goalgetter_link") val seasonGoalgetterLink: String,
    @SerializedName("season_schedule_link") val seasonScheduleLink: String,
    @SerializedName("season_scorer_link") val seasonScorerLink: String,
    @SerializedName("season_standing_link") val seasonStandingLink: String,
    @SerializedName("season_teams_link") val seasonTeamsLink: String,
    @SerializedName("standing_history_link") val standingHistoryLink: String,
    @SerializedName("tournament_id") val tournamentId: Int
)
