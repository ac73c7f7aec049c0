/*
 * Writes a StreamItemTwitterSource.TwitterUser to an Android Parcel and reads it back. This
 * happens either on its own through writeToParcel and CREATOR, or nested inside a tweet through
 * the static write and read, which the StreamItemTwitterSource wrapper calls with its shared
 * IdentityCollection. Each instance is preceded by an identity int, so a user object already
 * written with the same collection goes out as that int only and comes back as the same instance.
 * Only name and screenName are carried, as two strings in that order.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemTwitterSource$TwitterUser$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser>
{

  private de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser twitterUser;

  public StreamItemTwitterSource$TwitterUser$$Parcelable(de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser twitterUser)
  {
    this.twitterUser = twitterUser;
  }

  public de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser getParcel() {
    return twitterUser;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(twitterUser, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser twitterUser, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this user has not yet been written with this collection.
    int identity = identityCollection.getKey(twitterUser);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Registering before the strings are written lets any later reference to the same user
      // collapse to its identity int.
      parcel.writeInt(identityCollection.put(twitterUser));
      parcel.writeString(twitterUser.name);
      parcel.writeString(twitterUser.screenName);
    }
  }

  public int describeContents() {
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // An identity that is present but still reserved is rejected with ParcelerRuntimeException
      // instead of returning a half-built user.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser) identityCollection.get(identity);
    }
    // The new user is kept under a reserved key while its strings are read.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser twitterUser = new de.galvovio.core.network.model.stream.StreamItemTwitterSource.TwitterUser();
    identityCollection.put(key, twitterUser);
    // Reads name, then screenName, the order write uses; swapping one side alone would swap the
    // two values.
    twitterUser.name = parcel.readString();
    twitterUser.screenName = parcel.readString();
    // Storing under the parcel's identity lets later back-references in the same parcel resolve to
    // this object.
    identityCollection.put(identity, twitterUser);
    return twitterUser;
  }

  public static final Parcelable.Creator<StreamItemTwitterSource$TwitterUser$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemTwitterSource$TwitterUser$$Parcelable>() {
    public StreamItemTwitterSource$TwitterUser$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new StreamItemTwitterSource$TwitterUser$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemTwitterSource$TwitterUser$$Parcelable[] newArray(int size) {
      return new StreamItemTwitterSource$TwitterUser$$Parcelable[size];
    }
  };
}
