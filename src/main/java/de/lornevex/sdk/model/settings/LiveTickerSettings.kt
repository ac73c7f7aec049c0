/*
 * Holds one Boolean per live ticker event kind, mapped by Gson from the snake_case keys.
 */
package de.lornevex.sdk.model.settings

import com.google.gson.annotations.SerializedName

data class LiveTickerSettings(
    @SerializedName("comments_for_card_events")
    private val commentsForCardEvents: Boolean,
    @SerializedName("comments_for_goal_events")
    private val commentsForGoalEvents: Boolean,
    @SerializedName("comments_for_lineup_complete_events")
    private val commentsForLineupCompleteEvents: Boolean?,
    @SerializedName("comments_for_substitution_events")
    private val commentsForSubstitutionEvents: Boolean,
    @SerializedName("comments_for_timetable_action_events")
    private val commentsForTimetableActionEvents: Boolean,
    @SerializedName("comments_for_var_decision_events")
    private val commentsForVarDecisionEvents: Boolean
)
