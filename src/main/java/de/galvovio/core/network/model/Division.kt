/*
 * A division with an id, a name and its rounds, filled from JSON by Gson and made parcelable
 * through the Parceler annotation.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Division(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rounds")
    var rounds: ArrayList<Round>? = null

) {
    /**
     * Equality requires id, name and the rounds list, compared element by element, to all match. A
     * null list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Division)
            return false
        if (other.id != this.id)
            return false
        if (other.name != this.name)
            return false
        if (other.rounds != this.rounds)
            return false
        return true
    }

}
