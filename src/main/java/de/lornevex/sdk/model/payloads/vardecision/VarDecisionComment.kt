/*
 * A comment on a video referee decision, carrying that VarDecision as event. It serves both as an
 * activity payload and as a match event payload.
 */
package de.lornevex.sdk.model.payloads.vardecision

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class VarDecisionComment(
    @SerializedName("comment") val comment: String?,
    @SerializedName("event") val event: VarDecision
) : ActivityPayload, MatchEventPayload
