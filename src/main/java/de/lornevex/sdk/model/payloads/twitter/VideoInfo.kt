/*
 * Describes a video's playback data for Gson: the aspect ratio as a list of integers, the length
 * in milliseconds, and one Variant per available encoding.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class VideoInfo(
    @SerializedName("aspect_ratio")
    private var aspectRatio: List<Int>,
    @SerializedName("duration_millis")
    private var durationMillis: Int,
    @SerializedName("variants")
    private var variants: List<Variant>
)
