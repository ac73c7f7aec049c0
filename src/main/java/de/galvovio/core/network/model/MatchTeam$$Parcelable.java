/*
 * Writes a MatchTeam and everything it holds into a Parcel and rebuilds it. Each nested object is
 * delegated to its own type's wrapper, and the same IdentityCollection is passed down the whole
 * tree. Because one collection spans the tree, an object reachable twice, such as the same Person
 * listed twice in officials, is written in full once and afterwards as its identity only. It is
 * read back as one shared instance. read must mirror write's order exactly, including inherited
 * fields such as name, id and club.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MatchTeam$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.MatchTeam>
{
  /**
   * Each top-level read or write starts from an empty IdentityCollection, so identities only have
   * meaning within one parcel.
   */
  public static final Parcelable.Creator<MatchTeam$$Parcelable> CREATOR = new Creator<MatchTeam$$Parcelable>()
  {
    public MatchTeam$$Parcelable createFromParcel(Parcel parcel)
    {
      return new MatchTeam$$Parcelable(MatchTeam$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchTeam$$Parcelable[] newArray(int size)
    {
      return new MatchTeam$$Parcelable[size];
    }
  };
  private de.galvovio.core.network.model.MatchTeam matchTeam;
  
  public MatchTeam$$Parcelable(de.galvovio.core.network.model.MatchTeam matchTeam)
  {
    this.matchTeam = matchTeam;
  }

  public static de.galvovio.core.network.model.MatchTeam read(Parcel parcel, IdentityCollection identityCollection)
  {
    int identity = parcel.readInt();
    // A known identity stands for a team already read in this parcel; a merely reserved one means
    // the team is still being built and cannot be returned.
    if (identityCollection.containsKey(identity))
    {
      if (identityCollection.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else
      {
        return (de.galvovio.core.network.model.MatchTeam)identityCollection.get(identity);
      }
    }
    else
    {
      // Registering the empty team first lets nested reads that meet this team's identity again
      // resolve it from the collection.
      int reservation = identityCollection.reserve();
      de.galvovio.core.network.model.MatchTeam matchTeam = new de.galvovio.core.network.model.MatchTeam();
      identityCollection.put(reservation, matchTeam);
      // Nested objects must be read in the same order write emits them, and each delegate consumes
      // its own identity int and fields.
      matchTeam.score = Score$$Parcelable.read(parcel, identityCollection);
      matchTeam.liveticker = MatchTeam$LiveTickerInformation$$Parcelable.read(parcel, identityCollection);
      matchTeam.matchday = MatchTeam$Matchday$$Parcelable.read(parcel, identityCollection);
      // Lists are encoded as a count followed by the elements, with -1 meaning a null list and 0
      // an empty one. Example: two players give 2 followed by two player records, read back as an
      // ArrayList of size 2, and an empty list comes back empty, not null.
      int playerCount = parcel.readInt();
      ArrayList<de.galvovio.core.network.model.MatchPlayer> players;
      if (playerCount < 0)
      {
        players = null;
      }
      else
      {
        java.util.ArrayList<de.galvovio.core.network.model.MatchPlayer> playerList = new ArrayList<de.galvovio.core.network.model.MatchPlayer>(playerCount);
        for (int playerIndex = 0; playerIndex < playerCount; playerIndex++)
        {
          playerList.add(MatchPlayer$$Parcelable.read(parcel, identityCollection));
        }
        players = playerList;
      }
      matchTeam.players = players;
      matchTeam.clubHandle = parcel.readString();
      matchTeam.nickname = parcel.readString();
      // Booleans are stored as 1 or 0, and any value other than 1 reads back as false.
      matchTeam.isLineupComplete = (parcel.readInt() == 1);
      matchTeam.formation = parcel.readInt();
      String alignmentName = parcel.readString();
      matchTeam.alignment = ((alignmentName == null) ? null : ((MatchTeam.Alignment) Enum.valueOf(MatchTeam.Alignment.class, alignmentName)));
      // Same flag scheme as the player's nullable integers: -1 for null, otherwise 1 followed by
      // the count.
      matchTeam.matchesPlayed = ((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt()));
      // ranks is carried by Java serialization, not by a Parcelable wrapper.
      matchTeam.ranks = ((Ranks) parcel.readSerializable());
      matchTeam.outcomes = Standings$$Parcelable.read(parcel, identityCollection);
      matchTeam.club = Club$$Parcelable.read(parcel, identityCollection);
      int officialCount = parcel.readInt();
      ArrayList<de.galvovio.core.network.model.Person> officials;
      if (officialCount < 0)
      {
        officials = null;
      }
      else
      {
        java.util.ArrayList<de.galvovio.core.network.model.Person> officialList = new ArrayList<de.galvovio.core.network.model.Person>(officialCount);
        for (int officialIndex = 0; officialIndex < officialCount; officialIndex++)
        {
          officialList.add(Person$$Parcelable.read(parcel, identityCollection));
        }
        officials = officialList;
      }
      matchTeam.officials = officials;
      matchTeam.name = parcel.readString();
      matchTeam.id = parcel.readInt();
      matchTeam.group = Group$$Parcelable.read(parcel, identityCollection);
      identityCollection.put(identity, matchTeam);
      return matchTeam;
    }
  }

  public static void write(de.galvovio.core.network.model.MatchTeam matchTeam, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // -1 from getKey means this team was not yet written with this collection; a repeat writes
    // only the identity, which read uses to return the earlier instance.
    int identity = identityCollection.getKey(matchTeam);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      // put registers the team and returns the identity written ahead of its fields.
      parcel.writeInt(identityCollection.put(matchTeam));
      Score$$Parcelable.write(matchTeam.score, parcel, flags, identityCollection);
      MatchTeam$LiveTickerInformation$$Parcelable.write(matchTeam.liveticker, parcel, flags, identityCollection);
      MatchTeam$Matchday$$Parcelable.write(matchTeam.matchday, parcel, flags, identityCollection);
      // A null list is written as -1 with no elements, which read turns back into null rather than
      // an empty list.
      if (matchTeam.players == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(matchTeam.players.size());
        for (de.galvovio.core.network.model.MatchPlayer player : matchTeam.players)
        {
          MatchPlayer$$Parcelable.write(player, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(matchTeam.clubHandle);
      parcel.writeString(matchTeam.nickname);
      parcel.writeInt((matchTeam.isLineupComplete) ? 1 : 0);
      parcel.writeInt(matchTeam.formation);
      parcel.writeString((matchTeam.alignment == null) ? null : matchTeam.alignment.name());
      if (matchTeam.matchesPlayed == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(matchTeam.matchesPlayed);
      }
      parcel.writeSerializable(matchTeam.ranks);
      Standings$$Parcelable.write(matchTeam.outcomes, parcel, flags, identityCollection);
      Club$$Parcelable.write(matchTeam.club, parcel, flags, identityCollection);
      if (matchTeam.officials == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(matchTeam.officials.size());
        for (de.galvovio.core.network.model.Person official : matchTeam.officials)
        {
          Person$$Parcelable.write(official, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(matchTeam.name);
      parcel.writeInt(matchTeam.id);
      Group$$Parcelable.write(matchTeam.group, parcel, flags, identityCollection);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public de.galvovio.core.network.model.MatchTeam getParcel()
  {
    return matchTeam;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(matchTeam, parcel, flags, new IdentityCollection());
  }
}
