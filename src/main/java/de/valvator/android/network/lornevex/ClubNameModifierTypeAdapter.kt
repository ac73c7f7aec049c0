/*
 * Deserializes a ClubNameModifier into a concrete class chosen by the object's "type" key. A value
 * of "stringreplace" selects StringReplaceModifier, and any other value or a missing key selects
 * the base class. A separate Gson instance then parses the whole object into that class.
 */
package de.valvator.android.network.lornevex

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import de.valvator.android.network.lornevex.model.ClubNameModifier
import java.lang.reflect.Type

class ClubNameModifierTypeAdapter : JsonDeserializer<ClubNameModifier> {

    /**
     * This Gson has no adapters registered, so parsing the base class with it does not route back
     * into this deserializer.
     */
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ClubNameModifier {
        // Input that is not a JSON object fails this cast with a ClassCastException.
        val jsonObject = json as JsonObject
        var clazz: Class<out ClubNameModifier> = ClubNameModifier::class.java
        val entrySet = jsonObject.entrySet()
        // Each entry is checked, but only a non-null "type" entry changes the class. For example,
        // {"type":"stringreplace"} yields StringReplaceModifier.
        for (iter in entrySet.iterator()) {
            val key = iter.key
            val value = iter.value
            if (value != null && value !is JsonNull && key == "type") {
                when (value.asString) {
                    "stringreplace" -> clazz = ClubNameModifier.StringReplaceModifier::class.java
                    else -> clazz = ClubNameModifier::class.java
                }
            }
        }
        // The chosen class is filled from the same object, so subclass fields in the JSON are
        // kept.
        return gson.fromJson(jsonObject, clazz)
    }
}
