/*
 * Serializes a StreamItemVideoSource into an Android Parcel and rebuilds it, wrapping the model as
 * a Parcelable. The static write and read walk the fields in one fixed order and delegate the
 * nested PreviewImages, EmbedCode and VideoLink objects to their own wrappers. A single
 * IdentityCollection, created per top-level writeToParcel or createFromParcel call, is passed
 * along to all of them. Every object is prefixed by an identity int, so a repeated instance is
 * written once and restored as the same object. Arrays are framed by a length int, with -1
 * standing for null.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemVideoSource$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemVideoSource>
{

  private de.galvovio.core.network.model.stream.StreamItemVideoSource streamItemVideoSource;

  public StreamItemVideoSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemVideoSource streamItemVideoSource)
  {
    this.streamItemVideoSource = streamItemVideoSource;
  }

  public de.galvovio.core.network.model.stream.StreamItemVideoSource getParcel() {
    return streamItemVideoSource;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(streamItemVideoSource, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemVideoSource streamItemVideoSource, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 from getKey means the item has not been written yet; otherwise only its identity int goes
    // out.
    int identity = identityCollection.getKey(streamItemVideoSource);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Registered before the fields, so any nested reference to this same item collapses to its
      // identity.
      parcel.writeInt(identityCollection.put(streamItemVideoSource));
      parcel.writeString(streamItemVideoSource.duration);
      de.galvovio.core.network.model.stream.StreamItemVideoSource$PreviewImages$$Parcelable.write(streamItemVideoSource.previewImages, parcel, flags, identityCollection);
      // -1 marks a null array, distinct from an empty one, which writes 0 and no elements. For
      // example, two embed codes write 2 followed by two entries.
      if (streamItemVideoSource.embedCodes == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(streamItemVideoSource.embedCodes.length);
        for (de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode embedCode : streamItemVideoSource.embedCodes) {
          de.galvovio.core.network.model.stream.StreamItemVideoSource$EmbedCode$$Parcelable.write(embedCode, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(streamItemVideoSource.sourceType);
      // publishedAt goes through Java serialization, and read casts the result back to DateTime.
      parcel.writeSerializable(streamItemVideoSource.publishedAt);
      parcel.writeString(streamItemVideoSource.description);
      parcel.writeString(streamItemVideoSource.title);
      if (streamItemVideoSource.videoLinks == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(streamItemVideoSource.videoLinks.length);
        // Each element carries its own identity, so the same VideoLink placed twice in the array
        // is written in full once and as a bare int the second time.
        for (de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink videoLink : streamItemVideoSource.videoLinks) {
          de.galvovio.core.network.model.stream.StreamItemVideoSource$VideoLink$$Parcelable.write(videoLink, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(streamItemVideoSource.comment);
      parcel.writeString(streamItemVideoSource.id);
    }
  }

  public int describeContents() {
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemVideoSource read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    // A known identity returns the already-built item; an unknown one is followed by the item's
    // fields.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A present but still reserved key is refused with ParcelerRuntimeException.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemVideoSource) identityCollection.get(identity);
    }
    // The empty item is registered under a reserved key before the nested reads, and under the
    // parcel identity only once all fields are in.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemVideoSource streamItemVideoSource = new de.galvovio.core.network.model.stream.StreamItemVideoSource();
    identityCollection.put(key, streamItemVideoSource);
    streamItemVideoSource.duration = parcel.readString();
    streamItemVideoSource.previewImages = de.galvovio.core.network.model.stream.StreamItemVideoSource$PreviewImages$$Parcelable.read(parcel, identityCollection);
    int embedCodeCount = parcel.readInt();
    de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode[] embedCodeArray;
    // Any negative count yields a null array, matching the -1 that write uses for null; a count of
    // 0 gives an empty array.
    if (embedCodeCount < 0) {
      embedCodeArray = null;
    } else {
      embedCodeArray = new de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode[embedCodeCount];
      for (int i = 0; i < embedCodeCount; i++)
        embedCodeArray[i] = de.galvovio.core.network.model.stream.StreamItemVideoSource$EmbedCode$$Parcelable.read(parcel, identityCollection);
    }
    streamItemVideoSource.embedCodes = embedCodeArray;
    // The remaining reads follow write's order exactly; a change on one side must be mirrored on
    // the other, or every later value shifts.
    streamItemVideoSource.sourceType = parcel.readString();
    streamItemVideoSource.publishedAt = (org.joda.time.DateTime) parcel.readSerializable();
    streamItemVideoSource.description = parcel.readString();
    streamItemVideoSource.title = parcel.readString();
    int videoLinkCount = parcel.readInt();
    de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink[] videoLinkArray;
    if (videoLinkCount < 0) {
      videoLinkArray = null;
    } else {
      videoLinkArray = new de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink[videoLinkCount];
      for (int i = 0; i < videoLinkCount; i++)
        videoLinkArray[i] = de.galvovio.core.network.model.stream.StreamItemVideoSource$VideoLink$$Parcelable.read(parcel, identityCollection);
    }
    streamItemVideoSource.videoLinks = videoLinkArray;
    streamItemVideoSource.comment = parcel.readString();
    streamItemVideoSource.id = parcel.readString();
    // This is the mapping later back-references in the same parcel look up.
    identityCollection.put(identity, streamItemVideoSource);
    return streamItemVideoSource;
  }

  public static final Parcelable.Creator<StreamItemVideoSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemVideoSource$$Parcelable>() {
    public StreamItemVideoSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each unparcel uses its own IdentityCollection, so back-references resolve only within one
      // parcel.
      return new StreamItemVideoSource$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemVideoSource$$Parcelable[] newArray(int size) {
      return new StreamItemVideoSource$$Parcelable[size];
    }
  };
}
