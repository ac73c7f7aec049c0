/*
 * An event carrying the push tags to register with; two events are equal exactly when their tag
 * lists are equal, and a null list counts as equal only to another null list.
 */
package de.galvovio.core.network.gcm.events

class StartPushRegistrationEvent(
    val pushTags: List<String?>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is StartPushRegistrationEvent) {
            if (pushTags != other.pushTags) return false
        } else
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return pushTags?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StartPushRegistrationEvent(pushtags=$pushTags)"
    }
}
