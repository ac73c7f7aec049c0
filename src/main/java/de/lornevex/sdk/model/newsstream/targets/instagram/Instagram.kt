/*
 * Gson model of one Instagram post delivered as a news stream target. It nests the posting
 * Account, an Image from the activity model and the InstagramSource record. Keys are mapped by
 * @SerializedName, so the Kotlin names can change without changing the JSON.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.activity.Image

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * The JSON key source fills instagramSource, and imageUrl, profileImageUrl and videoUrl may be
 * null.
 */
data class Instagram(
    @SerializedName("account")
    val account: Account,
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("external_url")
    val externalUrl: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: Image,
    @SerializedName("image_height")
    val imageHeight: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("image_width")
    val imageWidth: Int,
    @SerializedName("profile_image_url")
    val profileImageUrl: String?,
    @SerializedName("published_at")
    val publishedAt: String,
    @SerializedName("source")
    val instagramSource: InstagramSource,
    @SerializedName("type")
    val type: String,
    @SerializedName("video_url")
    val videoUrl: String?
): NewsStreamTarget
