/*
 * A comment on an injury time announcement, wrapping that InjuryTime as event. It serves as an
 * activity or match event payload.
 */
package de.lornevex.sdk.model.payloads.injurytime

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class InjuryTimeComment(
    @SerializedName("comment") val comment: String?,
    @SerializedName("event") val event: InjuryTime
) : ActivityPayload, MatchEventPayload
