/*
 * Wraps a single MatchTeam.Alignment constant for a Parcel, stored as an identity int followed by
 * the constant's name() string. The static read and write follow the same identity scheme as the
 * other wrappers, so they can share an IdentityCollection with a parent. MatchTeam's wrapper,
 * however, writes its alignment field as a plain name string instead of calling these.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MatchTeam$Alignment$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.MatchTeam.Alignment>
{
  public static final Parcelable.Creator<MatchTeam$Alignment$$Parcelable> CREATOR = new Creator<MatchTeam$Alignment$$Parcelable>()
  {
    public MatchTeam$Alignment$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MatchTeam$Alignment$$Parcelable(MatchTeam$Alignment$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchTeam$Alignment$$Parcelable[] newArray(int size)
    {
      return new MatchTeam$Alignment$$Parcelable[size];
    }
  };
  private de.galvovio.core.network.model.MatchTeam.Alignment alignment;
  
  public MatchTeam$Alignment$$Parcelable(de.galvovio.core.network.model.MatchTeam.Alignment alignment)
  {
    this.alignment = alignment;
  }

  /**
   * Unlike the class wrappers, no key is reserved before reading, as the constant is complete once
   * its name is read and holds no nested objects.
   */
  public static de.galvovio.core.network.model.MatchTeam.Alignment read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else
      {
        return (de.galvovio.core.network.model.MatchTeam.Alignment)identityCollection.get(identity);
      }
    }
    else
    {
      // A null string becomes a null alignment; otherwise Enum.valueOf maps the name back, for
      // example "HOME" to HOME, and throws IllegalArgumentException for a name matching no
      // constant.
      String alignmentName = parcel.readString();
      de.galvovio.core.network.model.MatchTeam.Alignment alignment = ((alignmentName == null) ? null : ((de.galvovio.core.network.model.MatchTeam.Alignment) Enum.valueOf(de.galvovio.core.network.model.MatchTeam.Alignment.class, alignmentName)));
      identityCollection.put(identity, alignment);
      return alignment;
    }
  }

  public static void write(de.galvovio.core.network.model.MatchTeam.Alignment alignment, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // A constant already written with this collection is written again only as its identity.
    int identity = identityCollection.getKey(alignment);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityCollection.put(alignment));
      parcel.writeString((alignment == null) ? null : alignment.name());
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public de.galvovio.core.network.model.MatchTeam.Alignment getParcel()
  {
    return alignment;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(alignment, parcel, flags, new IdentityCollection());
  }
}
