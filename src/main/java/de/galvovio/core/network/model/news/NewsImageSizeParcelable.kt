/*
 * Wraps a NewsImageSize so it can be passed through an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand off to the companion's write and read. Those two
 * methods must agree on field order: medium, small, then large. An instance already in the
 * collection is written only as its integer id. Read maps that id back to the object built
 * earlier, so an object shared across a graph is rebuilt as a single object.
 */
package de.galvovio.core.network.model.news

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewsImageSize$$Parcelable`(private val newsImageSize: NewsImageSize) : Parcelable, ParcelWrapper<NewsImageSize> {
    override fun getParcel(): NewsImageSize {
        return newsImageSize
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `NewsImageSize$$Parcelable`.write(newsImageSize, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`NewsImageSize$$Parcelable`> = object : Parcelable.Creator<`NewsImageSize$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `NewsImageSize$$Parcelable` {
                return `NewsImageSize$$Parcelable`(`NewsImageSize$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`NewsImageSize$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(newsImageSize: NewsImageSize?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey gives -1 for an instance not yet seen, and any other value means it was
            // already written, so only that id goes out. For example, writing the same object
            // twice gives the id and three strings, then the id alone.
            val id = identity.getKey(newsImageSize)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val itemId = identity.put(newsImageSize)
                parcel.writeInt(itemId)
                // Fields are fetched by their name string, so renaming a property without changing
                // these strings breaks parceling.
                parcel.writeString(InjectionUtil.getField(String::class.java, NewsImageSize::class.java, newsImageSize, "mediumSize"))
                parcel.writeString(InjectionUtil.getField(String::class.java, NewsImageSize::class.java, newsImageSize, "smallSize"))
                parcel.writeString(InjectionUtil.getField(String::class.java, NewsImageSize::class.java, newsImageSize, "largeSize"))
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): NewsImageSize {
            var size: NewsImageSize

            val __id = parcel.readInt()
            // A known id returns the instance built earlier, unless that id is marked reserved, in
            // which case reading stops with ParcelerRuntimeException.
            if (identity.containsKey(__id)) {
                if (identity.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(__id) as NewsImageSize
            }

            // The new object is stored under a reserved id before its fields are filled, and under
            // the parcel's id once it is complete.
            val tempID = identity.reserve()
            size = NewsImageSize()
            identity.put(tempID, size)


            InjectionUtil.setField(NewsImageSize::class.java, size, "mediumSize", parcel.readString())
            InjectionUtil.setField(NewsImageSize::class.java, size, "smallSize", parcel.readString())
            InjectionUtil.setField(NewsImageSize::class.java, size, "largeSize", parcel.readString())
            identity.put(__id, size)
            return size
        }
    }
}
