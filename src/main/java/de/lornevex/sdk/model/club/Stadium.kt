/*
 * Stadium data nested inside Club, reusing Address for its location and keeping separate image
 * types for a photo and a seating plan; seats is an Int.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Stadium(
    @SerializedName("address")
    val address: Address,
    @SerializedName("image")
    val image: StadiumImage,
    @SerializedName("name")
    val name: String,
    @SerializedName("plan_image")
    val planImage: StadiumPlanImage,
    @SerializedName("seats")
    val seats: Int,
    @SerializedName("surface")
    val surface: String
)
