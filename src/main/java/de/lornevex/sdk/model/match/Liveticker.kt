/*
 * Holds one flag, read from comments_available, telling whether live-ticker comments exist.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Liveticker(
    @SerializedName("comments_available") val commentsAvailable: Boolean,
)
