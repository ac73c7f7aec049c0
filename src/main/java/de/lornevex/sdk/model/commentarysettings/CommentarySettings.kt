package de.lornevex.sdk.model.commentarysettings

import com.google.gson.annotations.SerializedName

/**
 * Commentary Settings Model
 */
data class CommentarySettings(
    @SerializedName("card_comments")
    val cardComments: Boolean,
    @SerializedName("goal_comments")
    val goalComments: Boolean,
    @SerializedName("headline")
    val headline: Boolean,
    @SerializedName("lineup_complete_comments")
    val lineupCompleteComments: Boolean,
    @SerializedName("substitution_comments")
    val substitutionComments: Boolean,
    @SerializedName("timetable_action_comments")
    val timetableActionComments: Boolean,
)
