/*
 * Wraps an AStreamItemSource as an Android Parcelable by writing its comment and id, and rebuilds
 * a new instance from them. One IdentityCollection is shared across a single write or a single
 * read and gives each instance an int key. An object met a second time is written as its key alone
 * and read back as the same instance. write and read must keep the same field order.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AStreamItemSource$$Parcelable
    implements Parcelable, ParcelWrapper<AStreamItemSource> {

  /**
   * The wrapped instance; getParcel returns it and writeToParcel serializes it.
   */
  private AStreamItemSource aStreamItemSource;

  public static final Parcelable.Creator<AStreamItemSource$$Parcelable> CREATOR = new Creator<AStreamItemSource$$Parcelable>() {
    @Override public AStreamItemSource$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts a fresh IdentityCollection, so keys never carry over
      // between parcels.
      return new AStreamItemSource$$Parcelable(
          AStreamItemSource$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public AStreamItemSource$$Parcelable[] newArray(int size) {
      return new AStreamItemSource$$Parcelable[size];
    }
  };

  public AStreamItemSource$$Parcelable(AStreamItemSource source) {
    aStreamItemSource = source;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    AStreamItemSource$$Parcelable.write(aStreamItemSource, parcel, flags,
        new IdentityCollection());
  }

  public static void write(AStreamItemSource source, Parcel parcel, int flags,
      IdentityCollection identityCollection) {
    // Both branches write exactly one int first, and read always consumes exactly one int first;
    // a new instance is followed by its comment and id.
    int identity = identityCollection.getKey(source);
    /// Bypass circular reference
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key, and read registers its copy under that
      // same key.
      parcel.writeInt(identityCollection.put(source));
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public AStreamItemSource getParcel() {
    return aStreamItemSource;
  }

  public static AStreamItemSource read(Parcel parcel,
      IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key belongs to an instance that is still being built, so returning it would
      // hand out a half-filled object.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AStreamItemSource) identityCollection.get(identity);
    } else {
      // The reserved slot marks this instance as under construction until it is registered under
      // the parcel's key below.
      int reservation = identityCollection.reserve();
      AStreamItemSource source = new AStreamItemSource();
      identityCollection.put(reservation, source);
      source.comment = parcel.readString();
      source.id = parcel.readString();
      identityCollection.put(identity, source);
      return source;
    }
  }
}
