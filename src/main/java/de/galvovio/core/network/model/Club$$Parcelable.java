/*
 * Converts a Club to and from an Android Parcel. The nullable Integer id is written with a
 * presence flag. The Emblem is handed to Emblem$$Parcelable with the same IdentityCollection, so
 * nested instances share one key space. write and read must keep the id-then-emblem order.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Club$$Parcelable
    implements Parcelable, ParcelWrapper<Club>
{

  private Club club$$0;

  public Club$$Parcelable(Club club$$2) {
    club$$0 = club$$2;
  }

  @Override
  public Club getParcel() {
    return club$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(club$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Club club$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // -1 means this Club is new to the pass and its fields follow; otherwise only its key is
    // written.
    int identity$$0 = identityCollection$$0.getKey(club$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(club$$1));
      // A null id writes -1; an id of 12 writes 1 then 12.
      if (club$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(club$$1.id);
      }
      // Passing the same identityCollection keeps the emblem's key in the same key space as this
      // Club.
      Emblem$$Parcelable.write(club$$1.emblem, parcel$$1, flags, identityCollection$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Club read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key returns the existing Club, unless that key is still reserved, which signals a
    // loop while building and aborts.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Club) identityCollection$$1.get(identity$$1);
    }
    Club club$$3 = new Club();
    // Reserving the slot first lets a nested read that reaches this Club again detect the loop.
    int reservation = identityCollection$$1.reserve();
    identityCollection$$1.put(reservation, club$$3);
    int int$$1 = parcel$$2.readInt();
    club$$3.id = int$$1<0?null:parcel$$2.readInt();
    club$$3.emblem = Emblem$$Parcelable.read(parcel$$2, identityCollection$$1);
    // Registers the finished Club under the key read at the start.
    identityCollection$$1.put(identity$$1, club$$3);
    return club$$3;
  }

  public static final Parcelable.Creator<Club$$Parcelable> CREATOR = new Parcelable.Creator<Club$$Parcelable>() {


    @Override
    public Club$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Club$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Club$$Parcelable[] newArray(int size) {
      return new Club$$Parcelable[size];
    }
  };
}
