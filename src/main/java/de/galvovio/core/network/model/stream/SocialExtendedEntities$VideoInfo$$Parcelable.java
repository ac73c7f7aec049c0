/*
 * Converts one SocialExtendedEntities.VideoInfo to and from a Parcel: identity key, then the
 * variants list as a size or -1 for null, followed by each element through the Variants converter.
 * The IdentityCollection passed in is shared with the SocialStreamMedia converter that calls it,
 * so identity keys stay unique across the whole object tree. A Variants instance repeated in the
 * list is written once and read back as the same object. writeToParcel and Creator$$1 start a new
 * collection when this type is parcelled on its own.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class SocialExtendedEntities$VideoInfo$$Parcelable implements Parcelable, ParcelWrapper<SocialExtendedEntities.VideoInfo> {

public static final Parcelable.Creator<SocialExtendedEntities$VideoInfo$$Parcelable> CREATOR = new Creator$$1();
private SocialExtendedEntities.VideoInfo videoInfo$$0;

public SocialExtendedEntities$VideoInfo$$Parcelable(SocialExtendedEntities.VideoInfo videoInfo$$2) {
this.videoInfo$$0 = videoInfo$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(videoInfo$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(SocialExtendedEntities.VideoInfo videoInfo$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(videoInfo$$1);
// Seen earlier in this pass, so only its key is written.
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(videoInfo$$1));
List<SocialExtendedEntities.Variants> list$$1 = videoInfo$$1.variants;
if (list$$1 == null) {
// -1 stands for a null list; for example, a list of two variants writes 2 followed by two Variants
// records.
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(list$$1.size());
for (SocialExtendedEntities.Variants variants$$3 : videoInfo$$1.variants) {
de.galvovio.core.network.model.stream.SocialExtendedEntities$Variants$$Parcelable.write(variants$$3, parcel$$1, flags$$0, identityMap$$0);
}
}
}
}

@Override
public SocialExtendedEntities.VideoInfo getParcel() {
return videoInfo$$0;
}

public static SocialExtendedEntities.VideoInfo read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
// An existing key returns the built instance; a reserved key signals a construction loop and
// throws.
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (SocialExtendedEntities.VideoInfo) identityMap$$1.get(identity$$1);
}
int key$$2 = identityMap$$1.reserve();
SocialExtendedEntities.VideoInfo videoInfo$$3 = new SocialExtendedEntities.VideoInfo();
// The instance is registered before its variants are read.
identityMap$$1.put(key$$2, videoInfo$$3);
int int$$0 = parcel$$3.readInt();
ArrayList<SocialExtendedEntities.Variants> arrayList$$1;
// A negative count restores null; 0 gives an empty ArrayList.
if (int$$0 < 0) {
arrayList$$1 = null;
} else {
// The list is pre-sized to the count read from the parcel.
arrayList$$1 = new ArrayList<SocialExtendedEntities.Variants>(int$$0);
for (int i$$1 = 0; i$$1 < int$$0; i$$1++) {
arrayList$$1.add(de.galvovio.core.network.model.stream.SocialExtendedEntities$Variants$$Parcelable.read(parcel$$3, identityMap$$1));
}
}
videoInfo$$3.variants = arrayList$$1;
// Registers the finished instance under the parcel's key.
identityMap$$1.put(identity$$1, videoInfo$$3);
return videoInfo$$3;
}

/**
 * Used by Android to rebuild the wrapper, with a new identity collection for each parcel.
 */
public static class Creator$$1 implements Parcelable.Creator<SocialExtendedEntities$VideoInfo$$Parcelable> {


@Override
public SocialExtendedEntities$VideoInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new SocialExtendedEntities$VideoInfo$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
}

@Override
public SocialExtendedEntities$VideoInfo$$Parcelable[] newArray(int size) {
return new SocialExtendedEntities$VideoInfo$$Parcelable[size];
}
}

}
