/*
 * Converts an Emblem, which holds two image URL strings, to and from an Android Parcel.
 * Club$$Parcelable calls the static write and read directly, so the emblem shares the club's
 * IdentityCollection. writeToParcel and CREATOR start a fresh collection for a standalone Emblem.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Emblem$$Parcelable
    implements Parcelable, ParcelWrapper<Emblem>
{

  private Emblem emblem$$0;

  public Emblem$$Parcelable(Emblem emblem$$2) {
    emblem$$0 = emblem$$2;
  }

  @Override
  public Emblem getParcel() {
    return emblem$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(emblem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Emblem emblem$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // A key other than -1 means this Emblem was already written in this pass, so only the key goes
    // out.
    int identity$$0 = identityCollection$$0.getKey(emblem$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(emblem$$1));
      // smallImageUrl is written before mediumImageUrl, matching read. Null strings pass through
      // writeString.
      parcel$$1.writeString(emblem$$1.smallImageUrl);
      parcel$$1.writeString(emblem$$1.mediumImageUrl);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Emblem read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key returns the stored Emblem, or aborts if that key is still reserved.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Emblem) identityCollection$$1.get(identity$$1);
    }
    Emblem emblem$$3 = new Emblem();
    // The slot is reserved before the fields are read, so a loop can be detected.
    int reservation = identityCollection$$1.reserve();
    identityCollection$$1.put(reservation, emblem$$3);
    emblem$$3.smallImageUrl = parcel$$2.readString();
    emblem$$3.mediumImageUrl = parcel$$2.readString();
    // Registers the Emblem under its written key for later back-references.
    identityCollection$$1.put(identity$$1, emblem$$3);
    return emblem$$3;
  }

  public static final Parcelable.Creator<Emblem$$Parcelable> CREATOR = new Parcelable.Creator<Emblem$$Parcelable>() {


    @Override
    public Emblem$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Emblem$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Emblem$$Parcelable[] newArray(int size) {
      return new Emblem$$Parcelable[size];
    }
  };
}
