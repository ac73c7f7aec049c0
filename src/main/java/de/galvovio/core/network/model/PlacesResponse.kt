/*
 * Models a places reply: Gson fills PlacesResponse with an array of Place records, each with text
 * fields and an optional PlaceLocation, and both nested classes give value equality, a matching
 * hash and a string form.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import de.galvovio.core.network.IBackendResponse

class PlacesResponse : IBackendResponse<Array<PlacesResponse.Place>> {
    @SerializedName("data")
    private var data: Array<Place>? = null

    /**
     * Returns the decoded array unchanged for IBackendResponse; null when the data key is absent.
     */
    override fun getData(): Array<Place>? {
        return data
    }

    /**
     * All properties are private, so outside code can only compare, hash or print a Place.
     */
    class Place(
            @SerializedName("name")
            private val name: String? = null,
            @SerializedName("description")
            private val description: String? = null,
            @SerializedName("category")
            private val category: String? = null,
            @SerializedName("locale")
            private val locale: String? = null,
            @SerializedName("url")
            private val url: String? = null,
            @SerializedName("location")
            private val location: PlaceLocation? = null
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Place) return false

            return name == other.name &&
                    description == other.description &&
                    category == other.category &&
                    locale == other.locale && url == other.url && location == other.location
        }

        override fun hashCode(): Int {
            return (((((name?.hashCode() ?: 0) * 31 + (description?.hashCode() ?: 0)) * 31 + (category?.hashCode() ?: 0)) * 31 + (locale?.hashCode() ?: 0)) * 31 + (url?.hashCode() ?: 0)) * 31 + (location?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Prints name under the label title, so the log label differs from the property name.
            return "Place(title=$name, description=$description, category=$category, locale=$locale, url=$url, location=$location)"
        }


    }

    /**
     * Coordinates stay strings, so no numeric parsing happens here and equality is exact text
     * comparison: 52.5 and 52.50 count as different locations.
     */
    class PlaceLocation(
            @SerializedName("latitude")
            private val latitude: String? = null,
            @SerializedName("longitude")
            private val longitude: String? = null
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaceLocation) return false

            return latitude == other.latitude &&
                    longitude == other.longitude
        }

        override fun hashCode(): Int {
            // Example: latitude "1" and longitude null hash to 49 * 31 + 0 = 1519, since
            // "1".hashCode() is 49.
            return (latitude?.hashCode() ?: 0) * 31 + (longitude?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "PlaceLocation(latitude=$latitude, longitude=$longitude)"
        }

    }


}
