/*
 * Copies a MatchPlayer into and out of an Android Parcel as a flat sequence of values.
 * writeToParcel and CREATOR each start a new IdentityCollection and call the static write or read.
 * MatchTeam's wrapper calls the same statics with its own collection, so a player met twice in one
 * team is stored once. Each record begins with an identity int. read must consume values in
 * exactly the order write produced them, so a field added to one must be added to the other at the
 * same position.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MatchPlayer$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.MatchPlayer>
{
  /**
   * Android finds this static field by name to rebuild the wrapper; the fresh collection keeps
   * identities from different parcels apart.
   */
  public static final Parcelable.Creator<MatchPlayer$$Parcelable> CREATOR = new Creator<MatchPlayer$$Parcelable>()
  {
    public MatchPlayer$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MatchPlayer$$Parcelable(MatchPlayer$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchPlayer$$Parcelable[] newArray(int size)
    {
      return new MatchPlayer$$Parcelable[size];
    }
  };
  private de.galvovio.core.network.model.MatchPlayer matchPlayer;
  
  public MatchPlayer$$Parcelable(de.galvovio.core.network.model.MatchPlayer matchPlayer)
  {
    this.matchPlayer = matchPlayer;
  }

  public static de.galvovio.core.network.model.MatchPlayer read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    // An identity already in the collection refers back to an object read earlier in this same
    // parcel, so no field values follow it; a key that is still only reserved means that object is
    // not yet available, and reading stops with an exception.
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else
      {
        return (de.galvovio.core.network.model.MatchPlayer)identityCollection.get(identity);
      }
    }
    else
    {
      // The new instance is registered before its fields are read, so nested reads sharing this
      // collection can find it by identity.
      int reservation = identityCollection.reserve();
      de.galvovio.core.network.model.MatchPlayer matchPlayer = new de.galvovio.core.network.model.MatchPlayer();
      identityCollection.put(reservation, matchPlayer);
      matchPlayer.imageUrl = parcel.readString();
      String positionMatchName = parcel.readString();
      // Enums travel as their name() strings, not their Gson names, and Enum.valueOf throws
      // IllegalArgumentException for a string that names no constant.
      matchPlayer.positionMatch = ((positionMatchName == null) ? null : ((MatchPlayer.PositionMatch) Enum.valueOf(MatchPlayer.PositionMatch.class, positionMatchName)));
      matchPlayer.formationPosition = parcel.readInt();
      String statusName = parcel.readString();
      matchPlayer.status = ((statusName == null) ? null : ((MatchPlayer.Status) Enum.valueOf(MatchPlayer.Status.class, statusName)));
      // Nullable integers carry a flag int first: -1 means null, otherwise the value follows, so
      // the second readInt runs only when the flag is non-negative. Example: uniformNumber 7 is
      // written as 1, 7 and read back as 7, while null is written as -1 alone.
      matchPlayer.uniformNumber = ((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt()));
      matchPlayer.name = parcel.readString();
      matchPlayer.nickname = parcel.readString();
      matchPlayer.clubId = ((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt()));
      matchPlayer.id = parcel.readInt();
      matchPlayer.firstName = parcel.readString();
      matchPlayer.lastName = parcel.readString();
      // birthDate goes through Java serialization rather than being written field by field.
      matchPlayer.birthDate = ((DateTime) parcel.readSerializable());
      matchPlayer.age = ((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt()));
      identityCollection.put(identity, matchPlayer);
      return matchPlayer;
    }
  }

  public static void write(de.galvovio.core.network.model.MatchPlayer matchPlayer, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // getKey returns -1 for an object not yet written with this collection; otherwise only its
    // identity is written, which read answers from its back-reference branch.
    int identity = identityCollection.getKey(matchPlayer);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityCollection.put(matchPlayer));
      parcel.writeString(matchPlayer.imageUrl);
      parcel.writeString((matchPlayer.positionMatch == null) ? null : matchPlayer.positionMatch.name());
      parcel.writeInt(matchPlayer.formationPosition);
      parcel.writeString((matchPlayer.status == null) ? null : matchPlayer.status.name());
      if (matchPlayer.uniformNumber == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(matchPlayer.uniformNumber);
      }
      parcel.writeString(matchPlayer.name);
      parcel.writeString(matchPlayer.nickname);
      if (matchPlayer.clubId == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(matchPlayer.clubId);
      }
      parcel.writeInt(matchPlayer.id);
      parcel.writeString(matchPlayer.firstName);
      parcel.writeString(matchPlayer.lastName);
      parcel.writeSerializable(matchPlayer.birthDate);
      if (matchPlayer.age == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(matchPlayer.age);
      }
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public de.galvovio.core.network.model.MatchPlayer getParcel()
  {
    return matchPlayer;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(matchPlayer, parcel, flags, new IdentityCollection());
  }
}
