/*
 * Writes and reads one SocialExtendedEntities.Variants in a Parcel: identity key, videoUrl,
 * bitrate and contentType. It calls no other converter. It is used directly through writeToParcel
 * and CREATOR, and from the VideoInfo converter for each list element with the caller's shared
 * IdentityCollection.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SocialExtendedEntities$Variants$$Parcelable implements Parcelable, ParcelWrapper<SocialExtendedEntities.Variants> {

public static final Parcelable.Creator<SocialExtendedEntities$Variants$$Parcelable> CREATOR = new Creator$$3();
private SocialExtendedEntities.Variants variants$$0;

public SocialExtendedEntities$Variants$$Parcelable(SocialExtendedEntities.Variants variants$$2) {
this.variants$$0 = variants$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(variants$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(SocialExtendedEntities.Variants variants$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(variants$$1);
// Already written in this pass: only the key is emitted and the fields are skipped.
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(variants$$1));
// The order videoUrl, bitrate, contentType differs from the field declaration order, and the reads
// in read must follow it exactly.
parcel$$1.writeString(variants$$1.videoUrl);
// bitrate is a primitive int, so it is always written with no null flag; an unset value travels as
// 0.
parcel$$1.writeInt(variants$$1.bitrate);
parcel$$1.writeString(variants$$1.contentType);
}
}

@Override
public SocialExtendedEntities.Variants getParcel() {
return variants$$0;
}

public static SocialExtendedEntities.Variants read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
// A key seen before returns the existing instance, unless it is only reserved, which aborts with a
// loop error.
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (SocialExtendedEntities.Variants) identityMap$$1.get(identity$$1);
}
int key$$2 = identityMap$$1.reserve();
SocialExtendedEntities.Variants variants$$3 = new SocialExtendedEntities.Variants();
// Registered under a reserved key before the field reads.
identityMap$$1.put(key$$2, variants$$3);
variants$$3.videoUrl = parcel$$3.readString();
variants$$3.bitrate = parcel$$3.readInt();
variants$$3.contentType = parcel$$3.readString();
// Stored under the key read from the parcel so repeats resolve to this instance.
identityMap$$1.put(identity$$1, variants$$3);
return variants$$3;
}

public static class Creator$$3 implements Parcelable.Creator<SocialExtendedEntities$Variants$$Parcelable> {


@Override
public SocialExtendedEntities$Variants$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new SocialExtendedEntities$Variants$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
}

@Override
public SocialExtendedEntities$Variants$$Parcelable[] newArray(int size) {
return new SocialExtendedEntities$Variants$$Parcelable[size];
}
}

}
