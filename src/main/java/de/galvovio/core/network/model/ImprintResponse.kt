/*
 * Models a backend reply whose JSON "data" field holds an array of imprint pages. Each page has a
 * title, handle, locale and an array of components. Consumers reach the pages only through getData
 * from IBackendResponse. Because the page type holds an array, its equality, hashing and text
 * output work element by element rather than by array reference.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import de.galvovio.core.network.IBackendResponse

class ImprintResponse : IBackendResponse<Array<ImprintResponse.RealImprintResponse>?> {
    /**
     * Gson fills this private field from the JSON "data" key, and getData is its only reader.
     */
    @SerializedName("data")
    private var imprintdata: Array<RealImprintResponse>? = null


    /**
     * Returns null when the JSON has no "data" field.
     */
    override fun getData(): Array<RealImprintResponse>? = imprintdata

    class RealImprintResponse(
        @field:SerializedName("title") var title: String? = null,
        @field:SerializedName("handle") var handle: String? = null,
        @field:SerializedName("components") var components: Array<ImprintComponentsResponse>? = null,
        @field:SerializedName("locale") var locale: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is RealImprintResponse) {
                if (title != other.title) return false
                if (handle != other.handle) return false
                // contentEquals compares the arrays element by element using
                // ImprintComponentsResponse.equals. Two null arrays count as equal.
                if (!components.contentEquals(other.components)) return false
                if (locale != other.locale) return false
            } else return false
            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (handle?.hashCode() ?: 0)
            // contentHashCode matches the element-wise equality above, and a null array
            // contributes 0.
            result = 31 * result + (components?.contentHashCode() ?: 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints each element, or "null" when the array is null.
            return "RealImprintResponse(title=$title, handle=$handle, components=${components.contentToString()}, locale=$locale)"
        }
    }

    class ImprintComponentsResponse(
        @field:SerializedName("id") var id: String? = null,
        @field:SerializedName("html") var html: String? = null,
        @field:SerializedName("position") var position: Int = 0,
        @field:SerializedName("type") var type: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is ImprintComponentsResponse) {
                if (id != other.id) return false
                if (html != other.html) return false
                if (position != other.position) return false
                if (type != other.type) return false
            } else return false
            return true
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (html?.hashCode() ?: 0)
            // position is added as its plain int value, with no null check needed.
            result = 31 * result + position
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ImprintComponentsResponse(id=$id, html=$html, position=$position, type=$type)"
        }
    }
}
