package de.lornevex.sdk.model.payloads.substitution

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.activity.Image
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * A player leaving the pitch for another.
 */
data class Substitution(
    @SerializedName("id") val id: Int,
    @SerializedName("club_id") val clubId: Int?,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int?,
    @SerializedName("position") val position: String?,
    @SerializedName("original_player_uniform_number") val originalPlayerUniformNumber: Int?,
    @SerializedName("original_player_first_name") val originalPlayerFirstName: String?,
    @SerializedName("original_player_last_name") val originalPlayerLastName: String?,
    @SerializedName("original_player_image") val originalPlayerImage: Image,
    @SerializedName("original_player_external_id") val originalPlayerExternalId: String?,
    @SerializedName("replacing_player_uniform_number") val replacingPlayerUniformNumber: Int?,
    @SerializedName("replacing_player_first_name") val replacingPlayerFirstName: String?,
    @SerializedName("replacing_player_last_name") val replacingPlayerLastName: String?,
    @SerializedName("replacing_player_image") val replacingPlayerImage: Image,
    @SerializedName("replacing_player_external_id") val replacingPlayerExternalId: String?
) : ActivityPayload, MatchEventPayload
