/*
 * Converts a Card to and from an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two must handle the same
 * fields in the same order: teamId, clubId, id, type, matchId, playerId. Each nullable Integer is
 * preceded by a presence flag.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Card$$Parcelable
    implements Parcelable, ParcelWrapper<Card>
{

  /**
   * The wrapped Card, which getParcel returns after unparcelling.
   */
  private Card card$$0;

  public Card$$Parcelable(Card card$$2) {
    card$$0 = card$$2;
  }

  @Override
  public Card getParcel() {
    return card$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(card$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Card card$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // getKey returns -1 for a Card not yet written in this pass. Any other value means only that
    // key is written, as a back-reference.
    int identity$$0 = identityCollection$$0.getKey(card$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the instance and returns its new key, which read uses to recognise later
      // references to it.
      parcel$$1.writeInt(identityCollection$$0.put(card$$1));
      // Each nullable Integer is written as -1 when null, or as 1 followed by its value. A teamId
      // of 7 gives 1, 7, and a null teamId gives just -1.
      if (card$$1.teamId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(card$$1.teamId);
      }
      if (card$$1.clubId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(card$$1.clubId);
      }
      if (card$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(card$$1.id);
      }
      // The enum is stored by constant name, for example YellowCard rather than the JSON string,
      // so read can restore it with Enum.valueOf.
      if (card$$1.type == null) {
        parcel$$1.writeString(null);
      } else {
        parcel$$1.writeString(card$$1.type.name());
      }
      if (card$$1.matchId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(card$$1.matchId);
      }
      // playerId is a primitive int, so it needs no presence flag.
      parcel$$1.writeInt(card$$1.playerId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Card read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A key seen before returns the same Card. If that key is still only reserved, the Card is
    // still being built, so this code treats it as an instance loop and aborts.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Card) identityCollection$$1.get(identity$$1);
    }
    Card card$$3 = new Card();
    // The new Card is placed under a reservation before its fields are read, so the reserved check
    // above can catch a loop.
    int reservation = identityCollection$$1.reserve();
    identityCollection$$1.put(reservation, card$$3);
    // A flag below 0 means null; otherwise the value follows, mirroring write.
    int int$$1 = parcel$$2.readInt();
    card$$3.teamId = int$$1<0?null:parcel$$2.readInt();
    int int$$2 = parcel$$2.readInt();
    card$$3.clubId = int$$2<0?null:parcel$$2.readInt();
    int int$$3 = parcel$$2.readInt();
    card$$3.id = int$$3<0?null:parcel$$2.readInt();
    String string$$1 = parcel$$2.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no CardType
    // constant.
    card$$3.type = string$$1 == null?null:(Card.CardType)Enum.valueOf(Card.CardType.class, string$$1);
    int int$$4 = parcel$$2.readInt();
    card$$3.matchId = int$$4<0?null:parcel$$2.readInt();
    card$$3.playerId = parcel$$2.readInt();
    // Registering the Card under the key that was written lets later back-references resolve to
    // it.
    identityCollection$$1.put(identity$$1, card$$3);
    return card$$3;
  }

  public static final Parcelable.Creator<Card$$Parcelable> CREATOR = new Parcelable.Creator<Card$$Parcelable>() {


    @Override
    public Card$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unparcel starts with an empty IdentityCollection, so keys match only within one
      // parcel.
      return new Card$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Card$$Parcelable[] newArray(int size) {
      return new Card$$Parcelable[size];
    }
  };
}
