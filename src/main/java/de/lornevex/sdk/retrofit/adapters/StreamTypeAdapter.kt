/*
 * Builds a Stream from one club stream entry field by field, reading id, type and published_at
 * from primitives only and decoding the payload with a private plain Gson.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.lornevex.sdk.model.stream.Stream
import de.lornevex.sdk.model.stream.payloads.twitter.Twitter
import java.lang.reflect.Type

/**
 * Decodes a stream entry's "payload" by its "type"; only tweets have a payload class, other entries keep none.
 */
class StreamTypeAdapter : JsonDeserializer<Stream> {
    private val gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Stream {
        // A null or non-object element throws here.
        val jsonObject = json!!.asJsonObject
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // Only an object payload is kept, and only type "twitter" turns it into a Twitter; e.g.
        // type "instagram" ends with payload null.
        val payload = jsonObject.get("payload")?.takeIf { it.isJsonObject }
        return Stream(
            id = jsonObject.get("id")?.takeIf { it.isJsonPrimitive }?.asInt,
            type = type,
            publishedAt = jsonObject.get("published_at")?.takeIf { it.isJsonPrimitive }?.asString,
            payload = if (type == "twitter" && payload != null) gson.fromJson(payload, Twitter::class.java) else null
        )
    }
}
