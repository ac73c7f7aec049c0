/*
 * Carries a SquadPlayer.SignatureCard, which holds one background image URL, through an Android
 * Parcel. SquadPlayer$$Parcelable calls the static write and read twice per player, once for the
 * front card and once for the back, with one shared IdentityCollection. The constructor,
 * writeToParcel and CREATOR handle a card parcelled on its own with a fresh collection.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SquadPlayer$SignatureCard$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.SquadPlayer.SignatureCard>
{

  private de.galvovio.core.network.model.SquadPlayer.SignatureCard signatureCard;

  public SquadPlayer$SignatureCard$$Parcelable(de.galvovio.core.network.model.SquadPlayer.SignatureCard signatureCard) {
    this.signatureCard = signatureCard;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(signatureCard, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.SquadPlayer.SignatureCard card, Parcel parcel, int flags, IdentityCollection collection) {
    int identity = collection.getKey(card);
    // If the front and back are the same object, the second call writes only the index from the
    // first. read then returns that first card again, so the two fields stay identical.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(collection.put(card));
      // The layout is the identity int followed by this single string, which read consumes in the
      // same order.
      parcel.writeString(card.backgroundImageUrl);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.SquadPlayer.SignatureCard getParcel() {
    return signatureCard;
  }

  public static final Creator<SquadPlayer$SignatureCard$$Parcelable> CREATOR = new Creator<SquadPlayer$SignatureCard$$Parcelable>() {


    @Override
    public SquadPlayer$SignatureCard$$Parcelable createFromParcel(Parcel parcel) {
      return new SquadPlayer$SignatureCard$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SquadPlayer$SignatureCard$$Parcelable[] newArray(int size) {
      return new SquadPlayer$SignatureCard$$Parcelable[size];
    }
  };

  public static de.galvovio.core.network.model.SquadPlayer.SignatureCard read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    // A known, fully built identity returns the earlier card. One that is still reserved throws,
    // because it refers to a card whose build is unfinished.
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.SquadPlayer.SignatureCard) collection.get(identity);
    }
    int key = collection.reserve();
    de.galvovio.core.network.model.SquadPlayer.SignatureCard card;
    card = new de.galvovio.core.network.model.SquadPlayer.SignatureCard();
    // The card is stored under the reserved key before its string is read, then under the stream's
    // identity once it is filled.
    collection.put(key, card);
    card.backgroundImageUrl = parcel.readString();
    collection.put(identity, card);
    return card;
  }
}
