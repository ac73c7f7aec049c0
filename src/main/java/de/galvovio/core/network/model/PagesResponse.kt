/*
 * Models a paged-content reply: Gson fills PagesResponse with an array of Data pages, each holding
 * a title, handle, locale and an array of Component blocks, and each Component may carry a list of
 * PageResponseImage entries. Every nested class gives value equality, a matching hash and a string
 * form, with array fields compared and hashed by content so pages decoded from the same JSON
 * compare equal.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import de.galvovio.core.network.IBackendResponse

class PagesResponse : IBackendResponse<Array<PagesResponse.Data>> {
    @SerializedName("data")
    private var data: Array<Data>? = null

    /**
     * Satisfies IBackendResponse by returning the decoded array as is; it is null when the JSON
     * has no data key.
     */
    override fun getData(): Array<Data>? {
        return data
    }

    /**
     * Only components is public; the other constructor properties are read solely by equals,
     * hashCode and toString.
     */
    class Data(
            @SerializedName("title")
            private val title: String? = null,
            @SerializedName("handle")
            private val handle: String? = null,
            @SerializedName("components")
            val components: Array<Component>? = null,
            @SerializedName("locale")
            private val locale: String? = null
    ) {

        /**
         * Arrays.equals compares component contents, since == on arrays would only check identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return title == other.title &&
                    handle == other.handle &&
                    java.util.Arrays.equals(components, other.components) && locale == other.locale
        }

        /**
         * contentHashCode mirrors the Arrays.equals check above so equal pages hash alike; each
         * null field contributes 0 before the multiply by 31.
         */
        override fun hashCode(): Int {
            return (((title?.hashCode() ?: 0) * 31 +
                    (handle?.hashCode() ?: 0)) * 31 + (components?.contentHashCode() ?: 0)) * 31 +
                    (locale?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Data(title=$title, handle=$handle, components=${components?.contentToString()}, locale=$locale)"
        }
    }

    class Component(
            @SerializedName("id")
            private val id: String? = null,
            @SerializedName("html")
            val html: String? = null,
            @SerializedName("position")
            private val position: Int = 0,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("images")
            private val images: ArrayList<PageResponseImage>? = null
    ){
        /**
         * images is an ArrayList, so == already compares it element by element through
         * PageResponseImage.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Component) return false

            return id == other.id &&
                    html == other.html &&
                    position == other.position && type == other.type && images == other.images
        }

        override fun hashCode(): Int {
            return (((((id?.hashCode() ?: 0) * 31 + (html?.hashCode() ?: 0)) * 31 + position) * 31 + (type?.hashCode() ?: 0)) * 31) + (images?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Component(id=$id, html=$html, position=$position, type=$type, images=$images)"
        }
    }

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; a key missing
     * from the JSON then leaves teaser false and height and width 0 rather than null.
     */
    class PageResponseImage(
            @SerializedName("title")
            private val title: String? = null,
            @SerializedName("description")
            private val description: String? = null,
            @SerializedName("url")
            private val url: String? = null,
            @SerializedName("teaser")
            private val teaser: Boolean? = false,
            @SerializedName("height")
            private val height: Int? = 0,
            @SerializedName("width")
            private val width: Int? = 0
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageResponseImage) return false

            return title == other.title &&
                    description == other.description &&
                    url == other.url &&
                    teaser == other.teaser &&
                    height == other.height && width == other.width
        }

        override fun hashCode(): Int {
            // Chains the six fields with factor 31; an image whose only non-null field is teaser
            // false gives 1237 * 31 * 31 = 1188757, as Boolean false hashes to 1237.
            return (((((title?.hashCode() ?: 0) * 31 + (description?.hashCode() ?: 0)) * 31 + (url?.hashCode() ?: 0)) * 31 + (teaser?.hashCode() ?: 0)) * 31 + (height?.hashCode() ?: 0)) * 31 + (width?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "PageResponseImage(title=$title, description=$description, url=$url, teaser=$teaser, height=$height, width=$width)"
        }
    }


}
