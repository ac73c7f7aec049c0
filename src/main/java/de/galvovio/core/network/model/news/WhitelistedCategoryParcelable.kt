/*
 * Wraps a WhitelistedCategory so it can be passed through an Android Parcel. writeToParcel and
 * CREATOR each create a fresh IdentityCollection and delegate to the companion's write and read.
 * Those two methods must keep the same field order: name, id, then type. Each object gets an
 * integer id in that collection. A repeated object is written as its id alone, and read hands back
 * the object already built for that id.
 */
package de.galvovio.core.network.model.news

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WhitelistedCategory$$Parcelable`(private val whitelistedCategory: WhitelistedCategory) : Parcelable, ParcelWrapper<WhitelistedCategory> {
    override fun getParcel(): WhitelistedCategory {
        return whitelistedCategory
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `WhitelistedCategory$$Parcelable`.write(whitelistedCategory, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WhitelistedCategory$$Parcelable`> = object : Parcelable.Creator<`WhitelistedCategory$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `WhitelistedCategory$$Parcelable` {
                return `WhitelistedCategory$$Parcelable`(`WhitelistedCategory$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WhitelistedCategory$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(whitelistedCategory: WhitelistedCategory, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val id = identity.getKey(whitelistedCategory)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val itemId = identity.put(whitelistedCategory)
                parcel.writeInt(itemId)
                parcel.writeString(InjectionUtil.getField(String::class.java, WhitelistedCategory::class.java, whitelistedCategory, "name"))
                // id is an Int property, so it is fetched with the primitive int class and cast
                // back before writeInt.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, WhitelistedCategory::class.java, whitelistedCategory, "id") as Int)
                parcel.writeString(InjectionUtil.getField(String::class.java, WhitelistedCategory::class.java, whitelistedCategory, "type"))
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): WhitelistedCategory {
            var category: WhitelistedCategory

            val __id = parcel.readInt()
            // An id already in the collection returns the earlier instance, unless that id is
            // marked reserved, which throws ParcelerRuntimeException.
            if (identity.containsKey(__id)) {
                if (identity.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(__id) as WhitelistedCategory
            }

            val tempID = identity.reserve()
            category = WhitelistedCategory()
            identity.put(tempID, category)


            InjectionUtil.setField(WhitelistedCategory::class.java, category, "name", parcel.readString())
            // Reads must follow the write order exactly, because a Parcel carries no field names;
            // swapping name and id would misread the stream.
            InjectionUtil.setField(WhitelistedCategory::class.java, category, "id", parcel.readInt())
            InjectionUtil.setField(WhitelistedCategory::class.java, category, "type", parcel.readString())
            identity.put(__id, category)
            return category
        }
    }
}
