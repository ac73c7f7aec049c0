/*
 * Models one selectable outcome inside a Market's options list, with its own display and betting
 * flags, Name and Price.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("id")
    val id: Int,
    @SerializedName("isDisplayed")
    val isDisplayed: Boolean,
    @SerializedName("isOpenForBetting")
    val isOpenForBetting: Boolean,
    @SerializedName("name")
    val name: Name,
    @SerializedName("price")
    val price: Price
)
