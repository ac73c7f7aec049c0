package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.lornevex.sdk.model.news.NewsComponent
import java.lang.reflect.Type

/**
 * Decodes a news body block by its "type": "text" and "web" get their classes, any other type becomes a Space.
 */
class NewsComponentTypeAdapter : JsonDeserializer<NewsComponent> {
    private val gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NewsComponent {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return NewsComponent.Space
        return when (jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
            "text" -> gson.fromJson(jsonObject, NewsComponent.Text::class.java)
            "web" -> gson.fromJson(jsonObject, NewsComponent.Web::class.java)
            else -> NewsComponent.Space
        }
    }
}
