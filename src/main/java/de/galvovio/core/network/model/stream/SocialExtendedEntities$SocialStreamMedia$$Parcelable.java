/*
 * Writes and reads one SocialStreamMedia in a Parcel: its identity key, the strings
 * media_url_https and type, then its video_info through the VideoInfo converter. Calls through
 * writeToParcel and CREATOR start a new IdentityCollection. Calls from the SocialExtendedEntities
 * converter, one per list element, reuse the caller's collection, so a media object appearing
 * twice is written once and later referenced by key. The write order and read order must stay
 * identical, or every later field in the parcel is misread.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SocialExtendedEntities$SocialStreamMedia$$Parcelable implements Parcelable, ParcelWrapper<SocialExtendedEntities.SocialStreamMedia> {

public static final Parcelable.Creator<SocialExtendedEntities$SocialStreamMedia$$Parcelable> CREATOR = new Creator$$2();
private SocialExtendedEntities.SocialStreamMedia socialStreamMedia$$0;

public SocialExtendedEntities$SocialStreamMedia$$Parcelable(SocialExtendedEntities.SocialStreamMedia socialStreamMedia$$2) {
this.socialStreamMedia$$0 = socialStreamMedia$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(socialStreamMedia$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(SocialExtendedEntities.SocialStreamMedia socialStreamMedia$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(socialStreamMedia$$1);
// The object was already written in this pass, so only its key is written; the reader returns the
// earlier instance.
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(socialStreamMedia$$1));
// The order media_url_https, type, video_info must match the reads in read.
parcel$$1.writeString(socialStreamMedia$$1.media_url_https);
parcel$$1.writeString(socialStreamMedia$$1.type);
// The nested object shares the same flags and collection, so identities stay unique across the
// whole tree.
de.galvovio.core.network.model.stream.SocialExtendedEntities$VideoInfo$$Parcelable.write(socialStreamMedia$$1.video_info, parcel$$1, flags$$0, identityMap$$0);
}
}

@Override
public SocialExtendedEntities.SocialStreamMedia getParcel() {
return socialStreamMedia$$0;
}

public static SocialExtendedEntities.SocialStreamMedia read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
// A known key returns the instance already built; a reserved one is rejected as an instance loop.
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (SocialExtendedEntities.SocialStreamMedia) identityMap$$1.get(identity$$1);
}
int key$$2 = identityMap$$1.reserve();
SocialExtendedEntities.SocialStreamMedia socialStreamMedia$$3 = new SocialExtendedEntities.SocialStreamMedia();
// Registered before its strings and video_info are read.
identityMap$$1.put(key$$2, socialStreamMedia$$3);
socialStreamMedia$$3.media_url_https = parcel$$3.readString();
socialStreamMedia$$3.type = parcel$$3.readString();
socialStreamMedia$$3.video_info = de.galvovio.core.network.model.stream.SocialExtendedEntities$VideoInfo$$Parcelable.read(parcel$$3, identityMap$$1);
// Final registration under the parcel's key so later references resolve here.
identityMap$$1.put(identity$$1, socialStreamMedia$$3);
return socialStreamMedia$$3;
}

/**
 * Entry point for Android; wraps the result of read using a fresh identity collection.
 */
public static class Creator$$2 implements Parcelable.Creator<SocialExtendedEntities$SocialStreamMedia$$Parcelable> {


@Override
public SocialExtendedEntities$SocialStreamMedia$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new SocialExtendedEntities$SocialStreamMedia$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
}

@Override
public SocialExtendedEntities$SocialStreamMedia$$Parcelable[] newArray(int size) {
return new SocialExtendedEntities$SocialStreamMedia$$Parcelable[size];
}
}

}
