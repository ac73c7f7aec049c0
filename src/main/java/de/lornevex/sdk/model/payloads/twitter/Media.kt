/*
 * Gson model for one media item. It holds the id as both a number and a string, several URL forms,
 * the type, the indices and the nested sizes, additional-info and video objects.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

/**
 * Every property is private and has no accessor, so code outside this class sees these values only
 * through toString, equals and hashCode.
 */
data class Media (
        @SerializedName("additional_media_info") private var additionalMediaInfo: AdditionalMediaInfo,
        @SerializedName("display_url") private var displayUrl: String,
        @SerializedName("expanded_url") private var expandedUrl: String,
        @SerializedName("id") private var id: Long,
        @SerializedName("id_str") private var idStr: String,
        @SerializedName("indices") private var indices: List<Int>,
        @SerializedName("media_url") private var mediaUrl: String,
        @SerializedName("media_url_https") private var mediaUrlHttps: String,
        @SerializedName("sizes") private var sizes: Sizes,
        @SerializedName("type") private var type: String,
        @SerializedName("url") private var url: String,
        @SerializedName("video_info") private var videoInfo: VideoInfo)
