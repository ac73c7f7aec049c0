/*
 * Describes one video entry of the news stream as Gson reads it from JSON, with its nested objects
 * and lists built from the other classes in this package. It implements NewsStreamTarget, so it
 * can stand wherever that type is expected.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * Only coverImage is declared nullable, so it is the one nested value that callers must treat as
 * possibly absent. duration is typed Any, so Gson keeps whatever JSON type arrives, and callers
 * must check its runtime type before using it.
 */
data class Video(
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: Any,
    @SerializedName("embed_codes")
    val embedCodes: List<EmbedCode>,
    @SerializedName("external_view_count")
    val externalViewCount: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("match_id")
    val matchId: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("preview_images")
    val previewImages: PreviewImages,
    @SerializedName("cover_image")
    val coverImage: CoverImage?,
    @SerializedName("protected")
    val isProtected: Boolean,
    @SerializedName("published_at")
    val publishedAt: String,
    @SerializedName("ranking")
    val ranking: Int,
    @SerializedName("source_type")
    val sourceType: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("video_links")
    val videoLinks: List<VideoLink>,
    @SerializedName("video_sources")
    val videoSources: List<VideoSource>
) : NewsStreamTarget
