/*
 * Holds the notification flags Gson maps from JSON, paired per event kind: one key for the event
 * itself and one for comments on it, across cards, goals, lineup completion, substitutions and
 * timetable actions.
 */
package de.lornevex.sdk.model.settings

import com.google.gson.annotations.SerializedName

/**
 * Unlike LiveTickerSettings, every flag here is a non-null Boolean, including both lineup complete
 * ones.
 */
data class NotificationsSettings(
    @SerializedName("for_card_comment_events")
    private val forCardCommentEvents: Boolean,
    @SerializedName("for_card_events")
    private val forCardEvents: Boolean,
    @SerializedName("for_goal_comment_events")
    private val forGoalCommentEvents: Boolean,
    @SerializedName("for_goal_events")
    private val forGoalEvents: Boolean,
    @SerializedName("for_lineup_complete_comment_events")
    private val forLineupCompleteCommentEvents: Boolean,

    @SerializedName("for_lineup_complete_events")
    private val forLineupCompleteEvents: Boolean,
    @SerializedName("for_substitution_comment_events")
    private val forSubstitutionCommentEvents: Boolean,
    @SerializedName("for_substitution_events")
    private val forSubstitutionEvents: Boolean,
    @SerializedName("for_timetable_action_comment_events")
    private val forTimetableActionCommentEvents: Boolean,
    @SerializedName("for_timetable_action_events")
    private val forTimeTableActionEvents: Boolean
)
