/*
 * Models one post that Gson parses from JSON. It nests the attachment, comment, like, author and
 * privacy objects and keeps timestamps and URLs as raw strings. Implementing ActivityPayload lets
 * it be passed wherever that type is expected.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * Every field is private, so outside code sees its values only through the generated equals,
 * hashCode and toString.
 */
data class Facebook(
    @SerializedName("attachments") private val attachments: Attachments,
    @SerializedName("comments") private val comments: Comments,
    @SerializedName("created_time") private val createdTime: String,
    @SerializedName("from") private val from: From,
    @SerializedName("full_picture") private val fullPicture: String,
    @SerializedName("icon") private val icon: String,
    @SerializedName("id") private val id: String,
    @SerializedName("likes") private val likes: Likes,
    @SerializedName("message") private val message: String,
    @SerializedName("picture") private val picture: String,
    @SerializedName("privacy") private val privacy: Privacy,
    @SerializedName("status_type") private val statusType: String,
    @SerializedName("updated_time") private val updatedTime: String

) : ActivityPayload
