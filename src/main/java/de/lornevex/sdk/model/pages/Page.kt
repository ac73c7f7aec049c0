package de.lornevex.sdk.model.pages

import com.google.gson.annotations.SerializedName

/** A content page (imprint, privacy, a person's profile, ...) made of components. */
data class Page(
    @SerializedName("id") val id: Int,
    @SerializedName("components") val components: List<Component>
)
