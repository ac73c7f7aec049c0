/*
 * Writes and reads a StreamItemAttendanceSource in a Parcel: identity key, the nullable Integer
 * value with a presence flag, then the strings comment and id. It calls no other converter.
 * writeToParcel and Creator$$1 each start a fresh IdentityCollection. The flag and field order
 * written here must match read exactly.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StreamItemAttendanceSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemAttendanceSource> {

public static final Parcelable.Creator<StreamItemAttendanceSource$$Parcelable> CREATOR = new Creator$$1();
private StreamItemAttendanceSource streamItemAttendanceSource$$0;

public StreamItemAttendanceSource$$Parcelable(StreamItemAttendanceSource streamItemAttendanceSource$$2) {
this.streamItemAttendanceSource$$0 = streamItemAttendanceSource$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(streamItemAttendanceSource$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(StreamItemAttendanceSource streamItemAttendanceSource$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(streamItemAttendanceSource$$1);
// The object was already written in this pass, so only its key is emitted.
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(streamItemAttendanceSource$$1));
if (streamItemAttendanceSource$$1.value == null) {
// Null is written as a single -1. A present value, for example 3, is written as 1 then 3, so the
// reader knows whether a second int follows.
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(1);
parcel$$1.writeInt(streamItemAttendanceSource$$1.value);
}
// comment and id are assigned directly rather than through setters.
parcel$$1.writeString(streamItemAttendanceSource$$1.comment);
parcel$$1.writeString(streamItemAttendanceSource$$1.id);
}
}

@Override
public StreamItemAttendanceSource getParcel() {
return streamItemAttendanceSource$$0;
}

public static StreamItemAttendanceSource read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
// A known key returns the existing instance; a reserved one throws as a loop.
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (StreamItemAttendanceSource) identityMap$$1.get(identity$$1);
}
int key$$2 = identityMap$$1.reserve();
StreamItemAttendanceSource streamItemAttendanceSource$$3 = new StreamItemAttendanceSource();
// Registered before its fields are read.
identityMap$$1.put(key$$2, streamItemAttendanceSource$$3);
int int$$0 = parcel$$3.readInt();
// A negative flag means null, and no value int is consumed; otherwise the next int is read and
// boxed.
streamItemAttendanceSource$$3.value = int$$0 < 0 ? null : parcel$$3.readInt();
streamItemAttendanceSource$$3.comment = parcel$$3.readString();
streamItemAttendanceSource$$3.id = parcel$$3.readString();
// Stored under the parcel's key so repeated references resolve to this instance.
identityMap$$1.put(identity$$1, streamItemAttendanceSource$$3);
return streamItemAttendanceSource$$3;
}

public static class Creator$$1 implements Parcelable.Creator<StreamItemAttendanceSource$$Parcelable> {


@Override
public StreamItemAttendanceSource$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new StreamItemAttendanceSource$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
}

@Override
public StreamItemAttendanceSource$$Parcelable[] newArray(int size) {
return new StreamItemAttendanceSource$$Parcelable[size];
}
}

}
