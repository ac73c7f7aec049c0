package de.lornevex.sdk.model.payloads.vardecision

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * A video assistant referee's decision: what was checked and, for a goal, which team it concerns.
 */
data class VarDecision(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("score_team") val scoreTeam: String?
) : ActivityPayload, MatchEventPayload
