/*
 * Maps the JSON strings starter and substitute to player status constants.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

enum class PlayerStatus {
    @SerializedName("starter") STARTER,
    @SerializedName("substitute") SUBSTITUTE
}
