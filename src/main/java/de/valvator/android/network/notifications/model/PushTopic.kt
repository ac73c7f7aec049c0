/*
 * Defines push topics, which Gson reads via SerializedName and fromApiTag looks up by apiTag.
 */
package de.valvator.android.network.notifications.model

import com.google.gson.annotations.SerializedName

enum class PushTopic(val apiTag: String) {
    @SerializedName("bvb2_news")
    NEWS("bvb2_news"),

    @SerializedName("bvb2_matchdaystream")
    MATCH_DAY_STREAM("bvb2_matchdaystream");

    companion object {
        private val map = entries.associateBy { it.apiTag }

        /**
         * Returns null for unknown strings.
         */
        fun fromApiTag(apiTag: String): PushTopic? = map[apiTag]
    }
}
