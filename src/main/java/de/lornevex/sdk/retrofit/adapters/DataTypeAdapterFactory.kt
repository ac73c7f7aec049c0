/*
 * Strips a "data" wrapper before normal Gson parsing: each read builds a JSON tree and, if it is
 * an object holding a data member, passes only that member to the next adapter for the type.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

/**
 * Extracts the data json part of object before being deserialized
 */
class DataTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {

        val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<Any?>
        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<Any?>() {

            @Throws(IOException::class)
            override fun read(input: JsonReader): Any? {
                var jsonElement = elementAdapter.read(input)
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    // For example {"data":{"id":1}} reaches the delegate as {"id":1}, while
                    // {"id":1}, arrays and primitives pass unchanged.
                    if (jsonObject.has("data")) {
                        jsonElement = jsonObject.get("data")
                    }
                }
                return delegate.fromJsonTree(jsonElement)
            }

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: Any?) {
                // Writing goes straight to the delegate and does not add the wrapper back.
                delegate.write(out, value)
            }
        }.nullSafe() as TypeAdapter<T>

    }
}
