/*
 * Moves MatchTeam.Matchday's two flags through a Parcel as an identity int followed by two 1-or-0
 * ints. The static methods are called by MatchTeam$$Parcelable with the team's IdentityCollection,
 * while writeToParcel and CREATOR use a fresh one.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MatchTeam$Matchday$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.MatchTeam.Matchday>
{
  public static final Parcelable.Creator<MatchTeam$Matchday$$Parcelable> CREATOR = new Creator<MatchTeam$Matchday$$Parcelable>()
  {
    public MatchTeam$Matchday$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MatchTeam$Matchday$$Parcelable(MatchTeam$Matchday$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchTeam$Matchday$$Parcelable[] newArray(int size)
    {
      return new MatchTeam$Matchday$$Parcelable[size];
    }
  };
  private de.galvovio.core.network.model.MatchTeam.Matchday matchday;
  
  public MatchTeam$Matchday$$Parcelable(de.galvovio.core.network.model.MatchTeam.Matchday matchday)
  {
    this.matchday = matchday;
  }

  public static de.galvovio.core.network.model.MatchTeam.Matchday read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    // A known identity returns the already built Matchday, and one still only reserved stops
    // reading with an exception.
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else
      {
        return (de.galvovio.core.network.model.MatchTeam.Matchday)identityCollection.get(identity);
      }
    }
    else
    {
      // A key is reserved and the new object stored before its fields are read, in the same order
      // as the other class wrappers.
      int reservation = identityCollection.reserve();
      de.galvovio.core.network.model.MatchTeam.Matchday matchday = new de.galvovio.core.network.model.MatchTeam.Matchday();
      identityCollection.put(reservation, matchday);
      // The live flag comes before the available flag here and in write, the reverse of the field
      // declarations; swapping only one side would exchange the two values.
      matchday.isMatchDayLive = (parcel.readInt() == 1);
      matchday.isMatchDayAvailable = (parcel.readInt() == 1);
      identityCollection.put(identity, matchday);
      return matchday;
    }
  }

  public static void write(de.galvovio.core.network.model.MatchTeam.Matchday matchday, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // An instance already written with this collection is written only as its identity, which read
    // resolves to the same object.
    int identity = identityCollection.getKey(matchday);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityCollection.put(matchday));
      // Each boolean becomes 1 for true and 0 for false.
      parcel.writeInt((matchday.isMatchDayLive) ? 1 : 0);
      parcel.writeInt((matchday.isMatchDayAvailable) ? 1 : 0);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public de.galvovio.core.network.model.MatchTeam.Matchday getParcel()
  {
    return matchday;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(matchday, parcel, flags, new IdentityCollection());
  }
}
