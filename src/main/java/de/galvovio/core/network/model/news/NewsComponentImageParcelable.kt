/*
 * Lets a NewsComponentImage pass through an Android Parcel by wrapping it as a Parcelable for
 * Parceler. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to write
 * and read. NewsComponent$$Parcelable also calls these with its own collection, so an image
 * instance that appears more than once is written once. write and read must visit the fields in
 * the same order: orientation name, size, url, width, description, height.
 */
package de.galvovio.core.network.model.news

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewsComponentImage$$Parcelable`(
        private val newsComponentImage: NewsComponentImage?,
) : Parcelable, ParcelWrapper<NewsComponentImage> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new collection for each top-level write, so ids are counted per parcel.
        write(newsComponentImage, dest, flags, IdentityCollection())
    }

    override fun getParcel(): NewsComponentImage? = newsComponentImage

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`NewsComponentImage$$Parcelable`> = object : Parcelable.Creator<`NewsComponentImage$$Parcelable`> {
            // Mirrors writeToParcel: a fresh collection, to match the fresh one used when writing.
            override fun createFromParcel(source: Parcel) = `NewsComponentImage$$Parcelable`(
                    read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`NewsComponentImage$$Parcelable`?> = arrayOfNulls(size)
        }


        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): NewsComponentImage? {
            val id = parcel.readInt()
            // An id seen before refers to an instance that was already read (or is being read)
            if (identityCollection.containsKey(id)) {
                if (identityCollection.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityCollection.get(id) as NewsComponentImage?
            }
            // The empty instance is stored before its fields are read, so a nested read that
            // reaches this instance again finds it instead of reading it a second time.
            val key = identityCollection.reserve()
            val newsComponentImage = NewsComponentImage()
            identityCollection.put(key, newsComponentImage)
            // A null string stands for a null orientation; otherwise the constant name from write
            // is turned back with valueOf, which throws for a name that is not a constant.
            var enum: Orientation? = null
            val orientationName = parcel.readString()
            if (orientationName != null) {
                enum = Orientation.valueOf(orientationName)
            }
            val orientation: Orientation? = enum
            newsComponentImage.orientation = orientation
            val size = `NewsImageSize$$Parcelable`.read(parcel, identityCollection)
            newsComponentImage.size = size
            newsComponentImage.imageUrl = parcel.readString()
            newsComponentImage.width = parcel.readString()
            newsComponentImage.description = parcel.readString()
            newsComponentImage.height = parcel.readString()
            // Registers the finished instance under the id from the parcel, so later references to
            // that id return this same object.
            identityCollection.put(id, newsComponentImage)
            return newsComponentImage
        }

        @JvmStatic
        fun write(newsComponentImage: NewsComponentImage?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this instance has not been written with this collection yet; otherwise only
            // its id goes out, and read resolves it from its collection.
            val id = identityCollection.getKey(newsComponentImage)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            // Registers the instance and writes its new id first, because read consumes the id
            // before any field.
            dest.writeInt(identityCollection.put(newsComponentImage))
            dest.writeString(
                    if (newsComponentImage!!.orientation == null) null else newsComponentImage.orientation?.name
            )
            // Uses the same collection, so a size object shared between images keeps one id.
            `NewsImageSize$$Parcelable`.write(newsComponentImage.size, dest, flags, identityCollection)
            dest.writeString(newsComponentImage.imageUrl)
            dest.writeString(newsComponentImage.width)
            dest.writeString(newsComponentImage.description)
            dest.writeString(newsComponentImage.height)
        }

    }
}
