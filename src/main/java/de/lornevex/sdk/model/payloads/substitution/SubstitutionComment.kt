/*
 * A comment on a substitution, carrying that Substitution as event. It serves both as an activity
 * payload and as a match event payload.
 */
package de.lornevex.sdk.model.payloads.substitution

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

data class SubstitutionComment(
    @SerializedName("comment") val comment: String?,
    @SerializedName("event") val event: Substitution
) : ActivityPayload, MatchEventPayload
