/*
 * Carries a NewsComponent, with its image list, through an Android Parcel as a Parceler wrapper.
 * writeToParcel and CREATOR start a fresh IdentityCollection each time and pass it to write and
 * read. The same collection goes to NewsComponentImage$$Parcelable for every image, so an image
 * met twice is written once and comes back as one object. write and read must keep the same field
 * order: image count and images, top flag, subhead, bottom flag, original text, text, title.
 */
package de.galvovio.core.network.model.news

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewsComponent$$Parcelable`(
        private val newsComponent: NewsComponent?,
) : Parcelable, ParcelWrapper<NewsComponent> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(newsComponent, dest, flags, IdentityCollection())
    }

    override fun getParcel(): NewsComponent? = newsComponent

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`NewsComponent$$Parcelable`> = object : Parcelable.Creator<`NewsComponent$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `NewsComponent$$Parcelable`(
                    read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`NewsComponent$$Parcelable`?> = arrayOfNulls(size)
        }


        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): NewsComponent? {
            val id = parcel.readInt()
            // An id seen before refers to an instance that was already read (or is being read)
            if (identityCollection.containsKey(id)) {
                if (identityCollection.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityCollection.get(id) as NewsComponent?
            }
            val key = identityCollection.reserve()
            val newsComponent = NewsComponent()
            identityCollection.put(key, newsComponent)
            // A count of -1 restores images as null, and 0 gives an empty list; a count of 2, for
            // example, is followed by two image records that are read in turn.
            val imageCount = parcel.readInt()
            val images: MutableList<NewsComponentImage?>?
            images = if (imageCount < 0) {
                null
            } else {
                val list = ArrayList<NewsComponentImage?>(imageCount)
                for (index in 0 until imageCount) {
                    // May return an image already in the collection when the same instance was
                    // written earlier in this parcel.
                    list.add(`NewsComponentImage$$Parcelable`.read(parcel, identityCollection))
                }
                list
            }
            @Suppress("UNCHECKED_CAST")
            newsComponent.images = images as List<NewsComponentImage>?
            val showTopAdLayout = parcel.readInt()
            // Booleans travel as ints, and only 1 reads as true.
            newsComponent.isShowTopAdLayout = showTopAdLayout == 1
            newsComponent.subhead = parcel.readString()
            val showBottomAdLayout = parcel.readInt()
            newsComponent.isShowBottomAdLayout = showBottomAdLayout == 1
            newsComponent.textOriginal = parcel.readString()
            newsComponent.text = parcel.readString()
            newsComponent.title = parcel.readString()
            // Registers the finished component under the id from the parcel, so later references
            // to that id return it.
            identityCollection.put(id, newsComponent)
            return newsComponent
        }

        @JvmStatic
        fun write(newsComponent: NewsComponent?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this component is new to the collection; otherwise writing its id alone is
            // enough for read to find it.
            val id = identityCollection.getKey(newsComponent)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(identityCollection.put(newsComponent))
            // -1 keeps a null list apart from an empty one, which writes 0 and no image records.
            if (newsComponent!!.images == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(newsComponent.images!!.size)
                for (image in newsComponent.images!!) {
                    `NewsComponentImage$$Parcelable`.write(image, dest, flags, identityCollection)
                }
            }
            // Flags go out as 1 or 0, matching the == 1 check in read.
            dest.writeInt(if (newsComponent.isShowTopAdLayout) 1 else 0)
            dest.writeString(newsComponent.subhead)
            dest.writeInt(if (newsComponent.isShowBottomAdLayout) 1 else 0)
            dest.writeString(newsComponent.textOriginal)
            dest.writeString(newsComponent.text)
            dest.writeString(newsComponent.title)
        }

    }
}
