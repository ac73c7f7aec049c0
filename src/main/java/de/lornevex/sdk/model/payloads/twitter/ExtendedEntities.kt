/*
 * Wraps the JSON media array as a list of Media objects.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class ExtendedEntities (
        @SerializedName("media") private var media: List<Media>)
