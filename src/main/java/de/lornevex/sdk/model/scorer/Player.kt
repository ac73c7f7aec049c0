/*
 * Gson fills Player, its Club and the club's Logo from one scorer-list entry by these JSON keys.
 */
package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

data class Player(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("title_info") val titleInfo: String?,
    @SerializedName("goals") val goals: Int,
    @SerializedName("assists") val assists: Int,
    @SerializedName("club") val club: Club
) {
    data class Club(
        @SerializedName("id") val id: Int,
        @SerializedName("logo") val logo: Logo
    )

    /**
     * Gson ignores every logo key but url.
     */
    data class Logo(@SerializedName("url") val url: String)
}
