/*
 * Holds the four portrait image strings that Gson reads from the nested player_portrait_image
 * object of a Goal. Only original is readable from outside. All four fields are lateinit, so
 * equals, hashCode and toString throw if the JSON left any of them out or null.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName

class PlayerPortraitImage {

    @SerializedName("medium")
    private lateinit var medium: String

    @SerializedName("mini")
    private lateinit var mini: String

    @SerializedName("original")
    lateinit var original: String
        private set

    @SerializedName("small")
    private lateinit var small: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerPortraitImage) return false

        if (medium != other.medium) return false
        if (mini != other.mini) return false
        if (original != other.original) return false
        if (small != other.small) return false

        return true
    }

    /**
     * Combines the four strings with the same multiply-by-31 scheme Goal uses, starting from
     * medium.
     */
    override fun hashCode(): Int {
        var result = medium.hashCode()
        result = 31 * result + mini.hashCode()
        result = 31 * result + original.hashCode()
        result = 31 * result + small.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayerPortraitImage(medium=$medium, mini=$mini, original=$original, small=$small)"
    }
}
