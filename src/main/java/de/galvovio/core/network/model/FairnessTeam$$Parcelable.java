/*
 * Converts a FairnessTeam to and from an Android Parcel. Card counts, name, rank and points are
 * written as plain values. The Club goes to Club$$Parcelable, which in turn passes its Emblem to
 * Emblem$$Parcelable, all sharing one IdentityCollection. read mirrors write field for field, so
 * the order red cards, name, club, rank, yellow-red cards, yellow cards, points binds both
 * methods.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FairnessTeam$$Parcelable
    implements Parcelable, ParcelWrapper<FairnessTeam>
{

  private FairnessTeam fairnessTeam$$0;

  public FairnessTeam$$Parcelable(FairnessTeam fairnessTeam$$2) {
    fairnessTeam$$0 = fairnessTeam$$2;
  }

  @Override
  public FairnessTeam getParcel() {
    return fairnessTeam$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(fairnessTeam$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(FairnessTeam fairnessTeam$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // -1 marks a team not yet written in this pass; otherwise only its key is written as a
    // back-reference.
    int identity$$0 = identityCollection$$0.getKey(fairnessTeam$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(fairnessTeam$$1));
      parcel$$1.writeInt(fairnessTeam$$1.numberOfRedCards);
      parcel$$1.writeString(fairnessTeam$$1.name);
      // The Club's data sits between name and rank, so read must call Club$$Parcelable.read at the
      // same point.
      Club$$Parcelable.write(fairnessTeam$$1.club, parcel$$1, flags, identityCollection$$0);
      parcel$$1.writeInt(fairnessTeam$$1.rank);
      parcel$$1.writeInt(fairnessTeam$$1.numberOfYellowRedCards);
      parcel$$1.writeInt(fairnessTeam$$1.numberOfYellowCards);
      parcel$$1.writeInt(fairnessTeam$$1.points);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static FairnessTeam read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key returns the stored team, or aborts if that key is still reserved, which means a
    // loop while building.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FairnessTeam) identityCollection$$1.get(identity$$1);
    }
    FairnessTeam fairnessTeam$$3 = new FairnessTeam();
    // Reserving the slot before the nested club read lets a loop back to this team be detected.
    int reservation = identityCollection$$1.reserve();
    identityCollection$$1.put(reservation, fairnessTeam$$3);
    fairnessTeam$$3.numberOfRedCards = parcel$$2.readInt();
    fairnessTeam$$3.name = parcel$$2.readString();
    // Passing the same collection means a Club already read in this pass comes back as the same
    // instance.
    fairnessTeam$$3.club = Club$$Parcelable.read(parcel$$2, identityCollection$$1);
    fairnessTeam$$3.rank = parcel$$2.readInt();
    fairnessTeam$$3.numberOfYellowRedCards = parcel$$2.readInt();
    fairnessTeam$$3.numberOfYellowCards = parcel$$2.readInt();
    fairnessTeam$$3.points = parcel$$2.readInt();
    // Registers the finished team under the key read at the start.
    identityCollection$$1.put(identity$$1, fairnessTeam$$3);
    return fairnessTeam$$3;
  }

  public static final Parcelable.Creator<FairnessTeam$$Parcelable> CREATOR = new Parcelable.Creator<FairnessTeam$$Parcelable>() {


    @Override
    public FairnessTeam$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A fresh IdentityCollection per unparcel keeps keys local to one parcel.
      return new FairnessTeam$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public FairnessTeam$$Parcelable[] newArray(int size) {
      return new FairnessTeam$$Parcelable[size];
    }
  };
}
