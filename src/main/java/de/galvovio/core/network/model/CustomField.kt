/*
 * A key, value and description triple read from JSON by Gson, with value-based equality and
 * hashing over all three fields, including the private description.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName

class CustomField(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("description")
    private val description: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CustomField) {
            if (key != other.key) return false
            if (value != other.value) return false
            if (description != other.description) return false
        } else return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are combined in the same order that equals compares them. For example, key
        // null, value null and description null give 31*(31*0+0)+0 = 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomField(key=$key, value=$value, description=$description)"
    }

}
