/*
 * Carries a SquadPlayer.PortraitImage's four image URLs through an Android Parcel.
 * SquadPlayer$$Parcelable calls the static write and read with its shared IdentityCollection.
 * writeToParcel and CREATOR wrap a single image with a fresh collection. Both sides use the same
 * layout: an identity number, then small, original, mini and medium.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SquadPlayer$PortraitImage$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.SquadPlayer.PortraitImage>
{

  private de.galvovio.core.network.model.SquadPlayer.PortraitImage portraitImage;

  public SquadPlayer$PortraitImage$$Parcelable(de.galvovio.core.network.model.SquadPlayer.PortraitImage portraitImage) {
    this.portraitImage = portraitImage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(portraitImage, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.SquadPlayer.PortraitImage image, Parcel parcel, int flags, IdentityCollection collection) {
    int identity = collection.getKey(image);
    // An image already written in this parcel is emitted only as its index. Two fields pointing at
    // one instance therefore stay one instance after reading.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(collection.put(image));
      // read takes the strings in this same order. Swapping two lines here without swapping them
      // in read silently exchanges the URLs; for example, small would come back holding the
      // original URL.
      parcel.writeString(image.small);
      parcel.writeString(image.original);
      parcel.writeString(image.mini);
      parcel.writeString(image.medium);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.SquadPlayer.PortraitImage getParcel() {
    return portraitImage;
  }

  public static final Creator<SquadPlayer$PortraitImage$$Parcelable> CREATOR = new Creator<SquadPlayer$PortraitImage$$Parcelable>() {


    @Override
    public SquadPlayer$PortraitImage$$Parcelable createFromParcel(Parcel parcel) {
      return new SquadPlayer$PortraitImage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SquadPlayer$PortraitImage$$Parcelable[] newArray(int size) {
      return new SquadPlayer$PortraitImage$$Parcelable[size];
    }
  };

  public static de.galvovio.core.network.model.SquadPlayer.PortraitImage read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    // A known identity returns the image built earlier. A reserved identity is still being built,
    // so it throws rather than return an incomplete object.
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.SquadPlayer.PortraitImage) collection.get(identity);
    }
    int key = collection.reserve();
    de.galvovio.core.network.model.SquadPlayer.PortraitImage image;
    image = new de.galvovio.core.network.model.SquadPlayer.PortraitImage();
    // The image is registered under its reserved key before its strings are read. At the end it is
    // stored again under the identity from the stream, the same way SquadPlayer$$Parcelable.read
    // does it.
    collection.put(key, image);
    image.small = parcel.readString();
    image.original = parcel.readString();
    image.mini = parcel.readString();
    image.medium = parcel.readString();
    collection.put(identity, image);
    return image;
  }
}
