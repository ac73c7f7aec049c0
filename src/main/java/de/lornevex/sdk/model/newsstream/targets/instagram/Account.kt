/*
 * Describes the Instagram account behind a post, read by Gson from snake_case keys; only fullName
 * and username may be null.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("username")
    val username: String?
)
