/*
 * Moves a SquadPlayer into and out of an Android Parcel, one field at a time, so it can be passed
 * in Intents and Bundles. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read. The nested PortraitImage and SignatureCard wrappers get that
 * same collection, so an object reached twice is written once. A Parcel carries no field names, so
 * read must consume values in exactly the order write emits them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SquadPlayer$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.SquadPlayer>
{

  /**
   * The wrapped player. On the sending side the constructor sets it, and on the receiving side
   * CREATOR sets it from read; getParcel returns it.
   */
  private de.galvovio.core.network.model.SquadPlayer squadPlayer;

  public SquadPlayer$$Parcelable(de.galvovio.core.network.model.SquadPlayer squadPlayer) {
    this.squadPlayer = squadPlayer;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(squadPlayer, parcel, flags, new IdentityCollection());
  }

  /**
   * A player already in the collection is written as its index alone. A new one first writes the
   * index that collection.put assigns, then all its fields. For example, if
   * signatureCardFrontImage and signatureCardBackImage are the same SignatureCard instance, the
   * second nested write emits only that card's number.
   */
  public static void write(de.galvovio.core.network.model.SquadPlayer player, Parcel parcel, int flags, IdentityCollection collection) {
    int identity = collection.getKey(player);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(collection.put(player));
      // From here on, the order of writes is the wire format. Adding, removing or reordering a
      // field here means changing read the same way, or every later value lands in the wrong
      // field.
      parcel.writeInt(player.substitutionsIn);
          SquadPlayer$SignatureCard$$Parcelable.write(player.signatureCardFrontImage, parcel, flags, collection);
          parcel.writeString(player.bio);
      parcel.writeString(player.nativeCountryFlag);
      parcel.writeInt(player.redCards);
          // The Joda DateTime goes through Java serialization, and read casts it back.
          parcel.writeSerializable(player.joinDate);
      parcel.writeInt(player.assists);
      parcel.writeString(player.portraitImageUrl);
      parcel.writeInt(player.substitutionsOut);
      // The boolean is written as 1 or 0, and read turns it back into true only for 1.
      parcel.writeInt(player.isLoaned ? 1 : 0);
          SquadPlayer$PortraitImage$$Parcelable.write(player.portraitImage, parcel, flags, collection);
          SquadPlayer$SignatureCard$$Parcelable.write(player.signatureCardBackImage, parcel, flags, collection);
          parcel.writeInt(player.height);
      parcel.writeInt(player.goals);
      parcel.writeString(player.nationalityCountryFlag);
      parcel.writeInt(player.weight);
      parcel.writeInt(player.careerMatchesPlayed);
      parcel.writeInt(player.careerGoals);
      parcel.writeString(player.nativeCountry);
      parcel.writeInt(player.matchesPlayed);
      parcel.writeString(player.externalShopUrl);
      parcel.writeString(player.nationality);
      parcel.writeInt(player.yellowRedCards);
      parcel.writeInt(player.minutesPlayed);
          // The enum is sent as its name(), or as a null string when unset. Read rebuilds it with
          // Enum.valueOf, which throws IllegalArgumentException for a name that is no longer a
          // constant.
          SquadPlayer.PositionRegular positionRegular = player.positionRegular;
          parcel.writeString(positionRegular == null ? null : positionRegular.name());
          parcel.writeInt(player.yellowCards);
          // A nullable Integer is a marker and then the value. A uniformNumber of 10 writes 1 and
          // then 10, while null writes only -1.
          if (player.uniformNumber == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(player.uniformNumber);
      }
      // name through age are inherited from Player and travel in the same stream after this
      // class's own fields.
      parcel.writeString(player.name);
      parcel.writeString(player.nickname);
      if (player.clubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(player.clubId);
      }
      parcel.writeInt(player.id);
      parcel.writeString(player.firstName);
      parcel.writeString(player.lastName);
          parcel.writeSerializable(player.birthDate);
          if (player.age == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(player.age);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.SquadPlayer getParcel() {
    return squadPlayer;
  }

  public static final Creator<SquadPlayer$$Parcelable> CREATOR = new Creator<SquadPlayer$$Parcelable>() {


    @Override
    public SquadPlayer$$Parcelable createFromParcel(Parcel parcel) {
      return new SquadPlayer$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SquadPlayer$$Parcelable[] newArray(int size) {
      return new SquadPlayer$$Parcelable[size];
    }
  };

  /**
   * The identity is read first. A known identity returns the instance built earlier instead of a
   * copy. An identity that is still only reserved points back at an object whose build is
   * unfinished, so it throws.
   */
  public static de.galvovio.core.network.model.SquadPlayer read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.SquadPlayer) collection.get(identity);
    }
    // The new player is stored under its reserved key before any field is read. That way a nested
    // read that refers back to it finds an object rather than a reservation.
    int key = collection.reserve();
    de.galvovio.core.network.model.SquadPlayer player;
    player = new de.galvovio.core.network.model.SquadPlayer();
    collection.put(key, player);
    player.substitutionsIn = parcel.readInt();
    player.signatureCardFrontImage = SquadPlayer$SignatureCard$$Parcelable.read(parcel, collection);
    player.bio = parcel.readString();
    player.nativeCountryFlag = parcel.readString();
    player.redCards = parcel.readInt();
    player.joinDate = (org.joda.time.DateTime) parcel.readSerializable();
    player.assists = parcel.readInt();
    player.portraitImageUrl = parcel.readString();
    player.substitutionsOut = parcel.readInt();
    player.isLoaned = parcel.readInt() == 1;
    player.portraitImage = SquadPlayer$PortraitImage$$Parcelable.read(parcel, collection);
    player.signatureCardBackImage = SquadPlayer$SignatureCard$$Parcelable.read(parcel, collection);
    player.height = parcel.readInt();
    player.goals = parcel.readInt();
    player.nationalityCountryFlag = parcel.readString();
    player.weight = parcel.readInt();
    player.careerMatchesPlayed = parcel.readInt();
    player.careerGoals = parcel.readInt();
    player.nativeCountry = parcel.readString();
    player.matchesPlayed = parcel.readInt();
    player.externalShopUrl = parcel.readString();
    player.nationality = parcel.readString();
    player.yellowRedCards = parcel.readInt();
    player.minutesPlayed = parcel.readInt();
        String positionRegularName = parcel.readString();
        player.positionRegular = positionRegularName == null ? null : Enum.valueOf(de.galvovio.core.network.model.SquadPlayer.PositionRegular.class, positionRegularName);
        player.yellowCards = parcel.readInt();
        // The condition reads the marker, and the second readInt runs only on the non-null branch.
        // This matches the one-int or two-int layout that write produced: a marker of 1 is
        // followed by 10, which becomes uniformNumber.
        player.uniformNumber = parcel.readInt() < 0 ? null : parcel.readInt();
    player.name = parcel.readString();
    player.nickname = parcel.readString();
    player.clubId = parcel.readInt() < 0 ? null : parcel.readInt();
    player.id = parcel.readInt();
    player.firstName = parcel.readString();
    player.lastName = parcel.readString();
      player.birthDate = (org.joda.time.DateTime) parcel.readSerializable();
        player.age = parcel.readInt() < 0 ? null : parcel.readInt();
    // The player is stored again under the identity taken from the stream, which later references
    // in the same parcel look up.
    collection.put(identity, player);
    return player;
  }
}
