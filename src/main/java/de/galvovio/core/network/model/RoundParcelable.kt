/*
 * Writes a Round to an Android Parcel and rebuilds it, wrapping it as a Parcelable for Parceler.
 * write and read must keep the same order: identity, name, id flag and id, match count, then
 * matches delegated to Match$$Parcelable. An IdentityCollection tracks instances already seen, so
 * a repeated object is written once and later referenced by its identity number.
 */
package de.galvovio.core.network.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Round$$Parcelable`(private val round: Round) : Parcelable, ParcelWrapper<Round> {

    override fun getParcel(): Round {
        return round
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Starts a fresh IdentityCollection per top-level write, so identity numbers only mean
        // something within one parcel.
        write(round, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Round$$Parcelable`> = object : Parcelable.Creator<`Round$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Round$$Parcelable` {
                return `Round$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Round$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): Round {
            val round: Round
            val identity = parcel.readInt()
            // A known identity means this Round was already read from this parcel; if its slot is
            // only reserved, the instance is still under construction and reading aborts.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                round = identityCollection.get(identity) as Round
                return round
            }
            // Registers the empty Round under a reserved slot before its fields are read, so the
            // instance exists while its matches are being read.
            val mIndex = identityCollection.reserve()
            round = Round()
            identityCollection.put(mIndex, round)
            InjectionUtil.setField(Round::class.java, round, "name", parcel.readString())
            val idFlag = parcel.readInt()
            // idFlag comes from write: negative means a null id, otherwise an int
            // follows.
            val id = if (idFlag < 0) null else parcel.readInt()
            InjectionUtil.setField(Round::class.java, round, "id", id)
            // A count of -1 restores a null list, while 0 yields an empty one, so null and empty
            // stay distinct after a round trip.
            val matchCount = parcel.readInt()
            var matches: ArrayList<Match>? = null

            if (matchCount >= 0) {
                matches = ArrayList(matchCount)

                for (i in 0 until matchCount) {
                    matches.add(`Match$$Parcelable`.read(parcel, identityCollection))
                }
            }
            InjectionUtil.setField(Round::class.java, round, "matches", matches)
            identityCollection.put(identity, round)
            return round
        }

        @JvmStatic
        fun write(round: Round, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for an unseen Round; a seen one is written as just its identity,
            // and read then returns the stored instance.
            val identity = identityCollection.getKey(round)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityCollection.put(round))
                parcel.writeString(InjectionUtil.getField(String::class.java, Round::class.java, round, "name"))
                // Example: id 7 writes 1 then 7, while a null id writes only -1, which read's
                // idFlag check turns back into null.
                if (InjectionUtil.getField(Int::class.javaObjectType, Round::class.java, round, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Round::class.java, round, "id"))
                }
                // Writes -1 for a null list, otherwise the size followed by each match, matching
                // the count loop in read.
                if (InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Match>>(), Round::class.java, round, "matches") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Match>>(), Round::class.java, round, "matches").size)

                    for (match in InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Match>>(), Round::class.java, round, "matches")) {
                        `Match$$Parcelable`.write(match, parcel, flags, identityCollection)
                    }
                }
            }
        }
    }
}
