/*
 * Holds the fields of a tracking request with value equality: equals, hashCode and toString all
 * cover the same eight properties, so two instances with matching fields behave as one key in maps
 * and sets. Private setters stop outside code from assigning them.
 */
package com.velrolia.sdk_core.internal.entities

class TrackRequest {
    var landingPageId: Int = 0
        private set
    var trackingSpotId: Int = 0
        private set
    var orderId: String? = null
        private set
    var itemNumber: String? = null
        private set
    var description: String? = null
        private set
    var quantity: Int? = null
        private set
    var price: Float? = null
        private set
    var total: Float? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackRequest) return false
        if (landingPageId != other.landingPageId) return false
        if (trackingSpotId != other.trackingSpotId) return false
        if (orderId != other.orderId) return false
        if (itemNumber != other.itemNumber) return false
        if (description != other.description) return false
        if (quantity != other.quantity) return false
        // Nullable Floats compare through equals, so two NaN prices count as equal while 0.0 and
        // -0.0 do not.
        if (price != other.price) return false
        if (total != other.total) return false
        return true
    }

    override fun hashCode(): Int {
        var result = landingPageId.hashCode()
        // Each step multiplies the running hash by 31 and adds the next field's hash, so field
        // order matters; ids 1 and 2 give 1*31+2 = 33 before the strings are folded in.
        result = result * 31 + trackingSpotId.hashCode()
        result = result * 31 + (orderId?.hashCode() ?: 0)
        result = result * 31 + (itemNumber?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (quantity?.hashCode() ?: 0)
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackRequest(landingPageId=$landingPageId, trackingSpotId=$trackingSpotId, orderId=$orderId, itemNumber=$itemNumber" +
                ", description=$description, quantity=$quantity, price=$price, total=$total)"
    }
}
