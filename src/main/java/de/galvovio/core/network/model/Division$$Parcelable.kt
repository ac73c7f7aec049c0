/*
 * Lets a Division travel through an Android Parcel by writing and reading its name, id and rounds
 * field by field. write gives each new Division a key in a shared IdentityCollection and writes
 * only that key when the same instance shows up again. read uses the same key either to return the
 * object it already built or to detect a construction loop. writeToParcel and
 * CREATOR.createFromParcel each start a fresh collection and then delegate to the static methods.
 * Nested rounds go through Round$$Parcelable with that same collection, so identities are shared
 * across the whole object graph.
 */
package de.galvovio.core.network.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Division$$Parcelable`(private val division: Division) : Parcelable, ParcelWrapper<Division> {
    /**
     * Returns the wrapped instance itself, so callers unwrap the result of createFromParcel
     * through this method.
     */
    override fun getParcel(): Division = division
    override fun describeContents(): Int = 0
    /**
     * Each top-level write gets its own IdentityCollection, so deduplication of repeated instances
     * applies only within one parcel write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(
            division,
            parcel,
            flags,
            IdentityCollection()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Division$$Parcelable`> =
            object : Parcelable.Creator<`Division$$Parcelable`> {
                override fun newArray(size: Int): Array<`Division$$Parcelable`?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): `Division$$Parcelable` =
                    `Division$$Parcelable`(
                        read(
                            parcel,
                            IdentityCollection()
                        )
                    )

            }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Division {
            // The first int is always the identity key from write, and it comes before any field
            // data.
            val identity = parcel.readInt()
            // An already known identity is either finished (reuse it) or still being built (a loop)
            if (collection.containsKey(identity)) {
                // Throws instead of handing back an object whose fields are still being read.
                if (collection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get<Division>(identity)
            }
            val reservation = collection.reserve()
            // The object is registered before any of its fields are read.
            val division = Division()
            collection.put(reservation, division)
            // The read order must mirror write exactly (name, id marker, optional id, round count,
            // rounds). Any mismatch shifts every later value.
            InjectionUtil.setField(Division::class.java, division, "name", parcel.readString())
            val idMarker = parcel.readInt()
            var rounds: ArrayList<Round>? = null
            // A negative marker means write stored a null id. Otherwise the next int is the id:
            // the ints -1 give null, and 1, 42 give 42.
            val id: Int? = if (idMarker < 0) null else parcel.readInt()
            InjectionUtil.setField(Division::class.java, division, "id", id)
            val roundCount = parcel.readInt()
            // A count of -1 leaves rounds null, while 0 gives an empty list, so null and empty
            // survive the round trip as different values.
            if (roundCount >= 0) {
                rounds = ArrayList(roundCount)
                for (index in 0 until roundCount) {
                    rounds.add(`Round$$Parcelable`.read(parcel, collection))
                }
            }
            InjectionUtil.setField(Division::class.java, division, "rounds", rounds)
            // Registered under the written key once fully populated, so later occurrences of that
            // key return this finished instance.
            collection.put(identity, division)
            return division
        }

        @JvmStatic
        fun write(division: Division, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // A key of -1 means this instance has not yet been written in this collection.
            val key = collection.getKey(division)
            if (key != -1) {
                // A repeated instance writes only its key, and read maps that key back to the
                // object it already built.
                parcel.writeInt(key)
            } else {
                // The key is written before the fields, in the order read expects.
                parcel.writeInt(collection.put(division))
                parcel.writeString(InjectionUtil.getField(String::class.java, Division::class.java, division, "name"))
                if (InjectionUtil.getField(Int::class.javaObjectType, Division::class.java, division, "id") == null) {
                    // -1 marks a null id. A 1 marker is followed by the id value.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Division::class.java, division, "id"))
                }
                if (InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Round>>(), Division::class.java, division, "rounds") == null) {
                    // -1 marks a null list, which keeps it distinct from a list of size 0.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Round>>(), Division::class.java, division, "rounds")
                            .size
                    )
                    for (round in InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Round>>(), Division::class.java, division, "rounds")) {
                        // Passing the same collection lets a round that occurs twice be written
                        // once and then referenced by key.
                        `Round$$Parcelable`.write(round, parcel, flags, collection)
                    }
                }
            }
        }
    }
}
