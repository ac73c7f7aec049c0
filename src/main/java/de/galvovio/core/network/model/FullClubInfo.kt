/*
 * A club profile read from JSON by Gson, with nested Stadium and Address types. The stadium
 * carries an Address of its own, separate from the club's address. The nested types give value
 * equality and hashing over all of their fields, so identical JSON produces equal objects.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName

class FullClubInfo {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("emblem")
    var emblem: Emblem? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("international_name")
    var internationalName: String? = null
    @SerializedName("handle")
    var handle: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("website_url")
    var websiteUrl: String? = null
    @SerializedName("calendars_url")
    var calendarsUrl: String? = null
    /**
     * The club's own address, separate from the stadium address at stadium.address.
     */
    @SerializedName("address")
    var address: Address? = null
    @SerializedName("stadium")
    var stadium: Stadium? = null

    /**
     * Stadium details, including their own Address, so equality and hashing reach into Address as
     * well.
     */
    class Stadium(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("seats")
        var seats: Long? = null,
        @SerializedName("surface")
        var surface: String? = null,
        @SerializedName("address")
        var address: Address? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Stadium) {
                if (name != other.name) return false
                if (seats != other.seats) return false
                if (surface != other.surface) return false
                // The nested Address is compared with its own field-by-field equals.
                if (address != other.address) return false
            } else return false
            return true
        }

        /**
         * Nulls count as 0 at each step. For example, only seats = 2 set gives 0, then 2, then 62,
         * then 1922.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (seats?.hashCode() ?: 0)
            result = 31 * result + (surface?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Stadium(name=$name, seats=$seats, surface=$surface, address=$address)"
        }

    }

    /**
     * A postal address with optional coordinates. It is used both for the club and for its
     * stadium.
     */
    class Address(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("street")
        var street: String? = null,
        @SerializedName("postal_code")
        var postalCode: String? = null,
        @SerializedName("lat")
        var lat: Double? = null,
        @SerializedName("lng")
        var lng: Double? = null
    ) {
        /**
         * Two addresses are equal only when all six fields match, with null matching only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Address) {
                if (name != other.name) return false
                if (city != other.city) return false
                if (street != other.street) return false
                if (postalCode != other.postalCode) return false
                if (lat != other.lat) return false
                if (lng != other.lng) return false
            } else return false
            return true
        }

        /**
         * Combines the fields in the same order that equals compares them, so equal addresses hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (street?.hashCode() ?: 0)
            result = 31 * result + (postalCode?.hashCode() ?: 0)
            result = 31 * result + (lat?.hashCode() ?: 0)
            result = 31 * result + (lng?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The postalCode value is printed under the label zipCode.
            return "Address(name=$name, city=$city, street=$street, zipCode=$postalCode, lat=$lat, lng=$lng)"
        }

    }
}
