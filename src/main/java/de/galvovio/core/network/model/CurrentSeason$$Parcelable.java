/*
 * Converts a CurrentSeason to and from an Android Parcel. The static write and read pass the
 * fields in a fixed order that differs from their declaration order: tournamentName, seasonId,
 * tournamentId, teamId, name, tournamentHandle. Both sides must change together. An
 * IdentityCollection threaded through both lets an instance seen twice in one pass be written once
 * and restored as the same object.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CurrentSeason$$Parcelable
    implements Parcelable, ParcelWrapper<CurrentSeason>
{

  /**
   * The wrapped season, returned by getParcel.
   */
  private CurrentSeason currentSeason$$0;

  public CurrentSeason$$Parcelable(CurrentSeason currentSeason$$2) {
    currentSeason$$0 = currentSeason$$2;
  }

  @Override
  public CurrentSeason getParcel() {
    return currentSeason$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(currentSeason$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CurrentSeason currentSeason$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // -1 means the season has not been written in this pass; otherwise only its key is written.
    int identity$$0 = identityCollection$$0.getKey(currentSeason$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(currentSeason$$1));
      // Strings are written directly because Parcel.writeString carries null, so no presence flag
      // is needed.
      parcel$$1.writeString(currentSeason$$1.tournamentName);
      parcel$$1.writeInt(currentSeason$$1.seasonId);
      parcel$$1.writeInt(currentSeason$$1.tournamentId);
      parcel$$1.writeInt(currentSeason$$1.teamId);
      parcel$$1.writeString(currentSeason$$1.name);
      parcel$$1.writeString(currentSeason$$1.tournamentHandle);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static CurrentSeason read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A repeat key returns the existing instance, or aborts if that key is still only reserved.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CurrentSeason) identityCollection$$1.get(identity$$1);
    }
    CurrentSeason currentSeason$$3 = new CurrentSeason();
    // The slot is reserved before the fields are read, so a loop shows up as a reserved key.
    int reservation = identityCollection$$1.reserve();
    identityCollection$$1.put(reservation, currentSeason$$3);
    // Reads must mirror the write order exactly. Swapping two int reads would silently exchange
    // seasonId, tournamentId or teamId, with no error.
    currentSeason$$3.tournamentName = parcel$$2.readString();
    currentSeason$$3.seasonId = parcel$$2.readInt();
    currentSeason$$3.tournamentId = parcel$$2.readInt();
    currentSeason$$3.teamId = parcel$$2.readInt();
    currentSeason$$3.name = parcel$$2.readString();
    currentSeason$$3.tournamentHandle = parcel$$2.readString();
    // Registers the season under the key read first, so later back-references find it.
    identityCollection$$1.put(identity$$1, currentSeason$$3);
    return currentSeason$$3;
  }

  public static final Parcelable.Creator<CurrentSeason$$Parcelable> CREATOR = new Parcelable.Creator<CurrentSeason$$Parcelable>() {


    @Override
    public CurrentSeason$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level unparcel starts a new IdentityCollection.
      return new CurrentSeason$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public CurrentSeason$$Parcelable[] newArray(int size) {
      return new CurrentSeason$$Parcelable[size];
    }
  };
}
