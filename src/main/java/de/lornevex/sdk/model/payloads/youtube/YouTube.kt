/*
 * Gson reads a YouTube video payload from JSON into this class, matching snake_case keys such as
 * embed_codes and preview_images to camelCase fields. Nested objects and lists become EmbedCode,
 * PreviewImages, VideoLink and VideoSource values, and the class can stand wherever an
 * ActivityPayload is expected.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * The class is internal and every field is private, so no getters are visible outside it, and the
 * JSON key "protected" fills isProtected.
 */
internal data class YouTube(
    @SerializedName("categories") private val categories: List<String>,
    @SerializedName("description") private val description: String,
    @SerializedName("duration") private val duration: Int,
    @SerializedName("embed_codes") private val embedCodes: List<EmbedCode>,
    @SerializedName("external_view_count") private val externalViewCount: Int,
    @SerializedName("id") private val id: Int,
    @SerializedName("keywords") private val keywords: List<String>,
    @SerializedName("locale") private val locale: String,
    @SerializedName("match_id") private val matchId: Int,
    @SerializedName("position") private val position: Int,
    @SerializedName("preview_images") private val previewImages: PreviewImages,
    @SerializedName("protected") private val isProtected: Boolean,
    @SerializedName("published_at") private val publishedAt: String,
    @SerializedName("source_type") private val sourceType: String,
    @SerializedName("title") private val title: String,
    @SerializedName("video_links") private val videoLinks: List<VideoLink>,
    @SerializedName("video_sources") private val videoSources: List<VideoSource>
) : ActivityPayload
