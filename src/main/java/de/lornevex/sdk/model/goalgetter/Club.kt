/*
 * Carries a club's numeric id and link string together with its nested Emblem, which Gson fills
 * from the JSON object under the emblem key.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String
)
