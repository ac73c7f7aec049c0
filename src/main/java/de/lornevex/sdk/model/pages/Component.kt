package de.lornevex.sdk.model.pages

import com.google.gson.annotations.SerializedName

/** One block of a page; [type] is one of [ComponentType]'s values. */
data class Component(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("images") val images: List<PageImage> = emptyList()
)
