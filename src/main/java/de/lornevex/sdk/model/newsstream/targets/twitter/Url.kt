/*
 * Holds the display, expanded and raw URL strings and their index list as Gson reads them, with
 * equals, hashCode and toString over all four fields. Each field is lateinit, so a payload missing
 * any key makes all three throw.
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName

class Url {
    @SerializedName("display_url")
    private lateinit var displayUrl: String

    @SerializedName("expanded_url")
    private lateinit var expandedUrl: String

    @SerializedName("indices")
    private lateinit var indices: List<Int>

    @SerializedName("url")
    private lateinit var url: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Url) return false

        if (displayUrl != other.displayUrl) return false
        if (expandedUrl != other.expandedUrl) return false
        if (indices != other.indices) return false
        if (url != other.url) return false

        return true
    }

    /**
     * indices hashes by the List rule, so [0, 23] gives 31 * (31 * 1 + 0) + 23 = 984 before being
     * folded in.
     */
    override fun hashCode(): Int {
        var result = displayUrl.hashCode()
        result = 31 * result + expandedUrl.hashCode()
        result = 31 * result + indices.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Url(displayUrl=$displayUrl, expandedUrl=$expandedUrl, indices=$indices, url=$url)"
    }
}
