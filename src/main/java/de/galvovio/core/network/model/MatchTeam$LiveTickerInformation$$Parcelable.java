/*
 * Carries MatchTeam.LiveTickerInformation, whose only field is a three-state Boolean, through a
 * Parcel. MatchTeam$$Parcelable calls the static read and write with its own IdentityCollection,
 * so the object takes its place inside the team's record. writeToParcel and CREATOR do the same
 * with a fresh collection when the object is parceled alone.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MatchTeam$LiveTickerInformation$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.MatchTeam.LiveTickerInformation>
{
  public static final Parcelable.Creator<MatchTeam$LiveTickerInformation$$Parcelable> CREATOR = new Creator<MatchTeam$LiveTickerInformation$$Parcelable>()
  {
    public MatchTeam$LiveTickerInformation$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MatchTeam$LiveTickerInformation$$Parcelable(MatchTeam$LiveTickerInformation$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchTeam$LiveTickerInformation$$Parcelable[] newArray(int size)
    {
      return new MatchTeam$LiveTickerInformation$$Parcelable[size];
    }
  };
  private de.galvovio.core.network.model.MatchTeam.LiveTickerInformation liveTickerInformation;
  
  public MatchTeam$LiveTickerInformation$$Parcelable(de.galvovio.core.network.model.MatchTeam.LiveTickerInformation liveTickerInformation)
  {
    this.liveTickerInformation = liveTickerInformation;
  }

  public static de.galvovio.core.network.model.MatchTeam.LiveTickerInformation read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    // A known identity returns the object read earlier in this parcel; a key that is still only
    // reserved ends reading with an exception.
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else
      {
        return (de.galvovio.core.network.model.MatchTeam.LiveTickerInformation)identityCollection.get(identity);
      }
    }
    else
    {
      // The instance is registered before its field is read, in the same order as the other class
      // wrappers.
      int reservation = identityCollection.reserve();
      de.galvovio.core.network.model.MatchTeam.LiveTickerInformation liveTickerInformation = new de.galvovio.core.network.model.MatchTeam.LiveTickerInformation();
      identityCollection.put(reservation, liveTickerInformation);
      // Up to two ints encode the Boolean: a first int below zero means null; otherwise a second
      // int of 1 means true and anything else false. Example: written as 1, 0 it reads back as
      // false, and -1 alone reads back as null.
      liveTickerInformation.commentsAvailable = ((parcel.readInt() < 0) ? null : Boolean.valueOf(parcel.readInt() == 1));
      identityCollection.put(identity, liveTickerInformation);
      return liveTickerInformation;
    }
  }

  public static void write(de.galvovio.core.network.model.MatchTeam.LiveTickerInformation liveTickerInformation, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    int identity = identityCollection.getKey(liveTickerInformation);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityCollection.put(liveTickerInformation));
      // null writes only -1, so read must not consume a second int in that case.
      if (liveTickerInformation.commentsAvailable == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt((liveTickerInformation.commentsAvailable) ? 1 : 0);
      }
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public de.galvovio.core.network.model.MatchTeam.LiveTickerInformation getParcel()
  {
    return liveTickerInformation;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(liveTickerInformation, parcel, flags, new IdentityCollection());
  }
}
