/*
 * Builds a NewsStreamItem from one JSON object: the type string becomes a NewsStreamType, a when
 * picks the target class, and a private Gson decodes the target object into it. That Gson
 * registers NewsComponentTypeAdapter, so any NewsComponent inside a target is decoded by its own
 * type key.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.lornevex.sdk.model.news.NewsComponent
import de.lornevex.sdk.model.newsstream.NewsStreamItem
import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType
import de.lornevex.sdk.model.newsstream.targets.facebook.Facebook
import de.lornevex.sdk.model.newsstream.targets.instagram.Instagram
import de.lornevex.sdk.model.newsstream.targets.news.News
import de.lornevex.sdk.model.newsstream.targets.twitter.Twitter
import de.lornevex.sdk.model.newsstream.targets.video.Video
import java.lang.reflect.Type

/**
 * Decodes a news stream item's "target" by the item's "type"; an unknown type keeps no target.
 */
class NewsStreamItemTypeAdapter : JsonDeserializer<NewsStreamItem> {
    /**
     * Built once per adapter; without the registration, NewsComponent values would be decoded by
     * reflection as the declared type instead of by their type key.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(NewsComponent::class.java, NewsComponentTypeAdapter())
        .create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NewsStreamItem {
        // A null or non-object element throws here.
        val jsonObject = json!!.asJsonObject
        val type = NewsStreamType.fromValue(jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString)
        val target = jsonObject.get("target")?.takeIf { it.isJsonObject }
        // The when lists every NewsStreamType with no else, so a constant added to that enum stops
        // this from compiling until it is mapped here.
        val targetClass: Class<out NewsStreamTarget>? = when (type) {
            NewsStreamType.NEWS_ITEM -> News::class.java
            NewsStreamType.VIDEO, NewsStreamType.YOUTUBE_VIDEO -> Video::class.java
            NewsStreamType.FACEBOOK -> Facebook::class.java
            NewsStreamType.TWITTER -> Twitter::class.java
            NewsStreamType.GRAPH_INSTAGRAM -> Instagram::class.java
            NewsStreamType.UNKNOWN -> null
        }
        // Video and YouTube video share one class; the item keeps its type even when the target is
        // missing or has no class.
        return NewsStreamItem(type, if (target != null && targetClass != null) gson.fromJson(target, targetClass) else null)
    }
}
