/*
 * Flattens a StreamItemGallerySource into an Android Parcel and rebuilds it from one. The CREATOR
 * and writeToParcel each start a fresh IdentityCollection and then call the static write and read.
 * Those static methods are also called with a shared collection, so an object met twice is written
 * once and afterwards referenced only by its key. write and read must walk the fields in exactly
 * the same order, and gallery images are handed to GalleryImageSource$$Parcelable with that same
 * collection.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemGallerySource$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemGallerySource>
{

  private de.galvovio.core.network.model.stream.StreamItemGallerySource streamItemGallerySource;

  /**
   * Android calls this to rebuild the wrapper. Each top-level read gets its own
   * IdentityCollection, so keys from one parcel never resolve against another.
   */
  public static final Parcelable.Creator<StreamItemGallerySource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemGallerySource$$Parcelable>() {
    public StreamItemGallerySource$$Parcelable createFromParcel(Parcel parcel) {
      return new StreamItemGallerySource$$Parcelable(StreamItemGallerySource$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StreamItemGallerySource$$Parcelable[] newArray(int size) {
      return new StreamItemGallerySource$$Parcelable[size];
    }
  };

  public StreamItemGallerySource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemGallerySource source) {
    streamItemGallerySource = source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Opens a new identity scope for this top-level write; nested image records share it through
    // the static write.
    write(streamItemGallerySource, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes either a back-reference or a full record, and the first int is always an identity key.
   * If this collection has already written the object, only its key is emitted. Otherwise put
   * assigns a new key, which is written ahead of the fields.
   */
  public static void write(de.galvovio.core.network.model.stream.StreamItemGallerySource source, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(source);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(source));
      // From here the field order must mirror read exactly, because the parcel carries no field
      // names and one shifted value misaligns every later read.
      parcel.writeInt(source.imageCount);
      // The DateTime goes through Java serialization, and a null createdAt round-trips as null.
      parcel.writeSerializable(source.createdAt);
      // a size of -1 marks a null list
      if (source.images == null) {
        parcel.writeInt(-1);
      } else {
        // For two images this writes 2 followed by two image records. An empty list writes 0 and
        // is read back as an empty list, not as null.
        parcel.writeInt(source.images.size());
        for (de.galvovio.core.network.model.stream.GalleryImageSource image: source.images) {
          // Passing the same collection means an image that appears in both images and
          // teaserImages is written in full once and as a bare key the second time.
          de.galvovio.core.network.model.stream.GalleryImageSource$$Parcelable.write(image, parcel, parcelableFlags, identityCollection);
        }
      }
      parcel.writeString(source.description);
      parcel.writeString(source.title);
      if (source.teaserImages == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(source.teaserImages.size());
        for (de.galvovio.core.network.model.stream.GalleryImageSource image: source.teaserImages) {
          de.galvovio.core.network.model.stream.GalleryImageSource$$Parcelable.write(image, parcel, parcelableFlags, identityCollection);
        }
      }
      // comment and id are not declared in the model class itself; they come from its superclass
      // and are written last.
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the parcel.
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.stream.StreamItemGallerySource getParcel() {
    return streamItemGallerySource;
  }

  /**
   * Mirrors write: it reads the identity key first. If the key is already known in this
   * collection, it returns the instance built earlier instead of reading any fields.
   */
  public static de.galvovio.core.network.model.stream.StreamItemGallerySource read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is reserved but still has no finished instance signals an instance loop, so
      // reading stops with a ParcelerRuntimeException.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemGallerySource) identityCollection.get(identity);
    }
    // The empty instance is registered under a fresh reservation before any field is read. It is
    // then put again under the written identity at the end, so later back-references in the same
    // parcel get this same object.
    int reservation = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemGallerySource source = new de.galvovio.core.network.model.stream.StreamItemGallerySource();
    identityCollection.put(reservation, source);
    source.imageCount = parcel.readInt();
    // readSerializable hands back a null when null was written, so the cast keeps a missing
    // createdAt null.
    source.createdAt = (org.joda.time.DateTime) parcel.readSerializable();
    int imagesSize = parcel.readInt();
    // A negative size restores null. Otherwise the list is presized to the stored count, so a
    // stored 0 yields an empty ArrayList.
    List<de.galvovio.core.network.model.stream.GalleryImageSource> images = imagesSize < 0 ? null : new ArrayList<de.galvovio.core.network.model.stream.GalleryImageSource>(imagesSize);
    if (imagesSize >= 0) {
      for (int i = 0; i < imagesSize; i++) {
        de.galvovio.core.network.model.stream.GalleryImageSource image;
        // Each element is read with the shared collection, so an image repeated in the parcel
        // comes back as the identical object.
        image = de.galvovio.core.network.model.stream.GalleryImageSource$$Parcelable.read(parcel, identityCollection);
        images.add(image);
      }
    }
    source.images = images;
    source.description = parcel.readString();
    source.title = parcel.readString();
    int teaserImagesSize = parcel.readInt();
    List<de.galvovio.core.network.model.stream.GalleryImageSource> teaserImages = teaserImagesSize < 0 ? null : new ArrayList<de.galvovio.core.network.model.stream.GalleryImageSource>(teaserImagesSize);
    if (teaserImagesSize >= 0) {
      for (int i = 0; i < teaserImagesSize; i++) {
        de.galvovio.core.network.model.stream.GalleryImageSource image;
        image = de.galvovio.core.network.model.stream.GalleryImageSource$$Parcelable.read(parcel, identityCollection);
        teaserImages.add(image);
      }
    }
    source.teaserImages = teaserImages;
    // The inherited comment and id are read last, matching their position in write.
    source.comment = parcel.readString();
    source.id = parcel.readString();
    identityCollection.put(identity, source);
    return source;
  }
}
