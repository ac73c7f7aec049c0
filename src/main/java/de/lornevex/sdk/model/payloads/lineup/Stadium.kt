/*
 * Gson-bound stadium record; each private property maps to its annotated JSON key, so callers see
 * it only through the data-class equals, hashCode and toString.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Stadium(
    @SerializedName("address")
    private val address: Address,
    @SerializedName("image")
    private val image: StadiumImage,
    @SerializedName("name")
    private val name: String,
    @SerializedName("plan_image")
    private val planImage: StadiumPlanImage,
    @SerializedName("seats")
    private val seats: Int,
    @SerializedName("surface")
    private val surface: String
)
