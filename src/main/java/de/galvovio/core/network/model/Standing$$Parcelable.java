/*
 * Moves a Standing's six nullable Integer counters through an Android Parcel. writeToParcel and
 * CREATOR wrap a single standing with a fresh IdentityCollection and delegate to the static write
 * and read, which other wrappers can call with a shared collection. Each counter is a presence
 * marker, optionally followed by its value. The fixed order is wins, standingPoints, ties, losses,
 * goalsScored, goalsScoredAgainst.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Standing$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.Standing>
{

  private de.galvovio.core.network.model.Standing standing;

  public Standing$$Parcelable(de.galvovio.core.network.model.Standing standing) {
    this.standing = standing;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(standing, parcel, flags, new IdentityCollection());
  }

  /**
   * An instance already in the collection writes only its index. The same Standing referenced
   * twice in one parcel is therefore rebuilt as one object.
   */
  public static void write(de.galvovio.core.network.model.Standing standing, Parcel parcel, int flags, IdentityCollection collection) {
    int identity = collection.getKey(standing);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(collection.put(standing));
          // With wins at 7, this writes 1 and then 7; with wins null, it writes only -1. That
          // keeps zero wins distinct from no value. A null counter costs one four-byte int, and a
          // set counter costs two.
          if (standing.wins == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.wins);
      }
      if (standing.standingPoints == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.standingPoints);
      }
      if (standing.ties == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.ties);
      }
      if (standing.losses == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.losses);
      }
      if (standing.goalsScored == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.goalsScored);
      }
          if (standing.goalsScoredAgainst == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(standing.goalsScoredAgainst);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.Standing getParcel() {
    return standing;
  }

  public static final Creator<Standing$$Parcelable> CREATOR = new Creator<Standing$$Parcelable>() {


    @Override
    public Standing$$Parcelable createFromParcel(Parcel parcel) {
      return new Standing$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Standing$$Parcelable[] newArray(int size) {
      return new Standing$$Parcelable[size];
    }
  };

  /**
   * A known identity returns the earlier instance. One that is still reserved means a reference
   * back into an unfinished build, so it throws.
   */
  public static de.galvovio.core.network.model.Standing read(Parcel parcel, IdentityCollection collection) {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) {
      if (collection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.Standing) collection.get(identity);
    }
    // The standing is stored under the reserved key before its counters are read. It is replaced
    // under the stream identity once all six are filled.
    int key = collection.reserve();
    de.galvovio.core.network.model.Standing standing;
    standing = new de.galvovio.core.network.model.Standing();
    collection.put(key, standing);
      // Each line reads the marker in the condition and reads the value only on the non-null
      // branch. These six lines must follow write's order; swapping ties and losses here would
      // load each into the other's field.
      standing.wins = parcel.readInt() < 0 ? null : parcel.readInt();
      standing.standingPoints = parcel.readInt() < 0 ? null : parcel.readInt();
      standing.ties = parcel.readInt() < 0 ? null : parcel.readInt();
      standing.losses = parcel.readInt() < 0 ? null : parcel.readInt();
      standing.goalsScored = parcel.readInt() < 0 ? null : parcel.readInt();
        standing.goalsScoredAgainst = parcel.readInt() < 0 ? null : parcel.readInt();
    collection.put(identity, standing);
    return standing;
  }
}
