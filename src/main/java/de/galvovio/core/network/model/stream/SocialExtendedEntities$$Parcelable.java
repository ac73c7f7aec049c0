/*
 * Converts a SocialExtendedEntities object to and from an Android Parcel using the Parceler
 * library. For its media list it hands each element to the SocialStreamMedia converter.
 * writeToParcel and Creator$$4.createFromParcel each start a fresh IdentityCollection, and the
 * static write and read pass that one collection down through every nested converter. An object
 * met a second time in the same pass is therefore written only as its integer key. read must
 * consume values in exactly the order write produced them: identity key, list size or -1, then
 * each element.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class SocialExtendedEntities$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.SocialExtendedEntities> {

public static final Parcelable.Creator<SocialExtendedEntities$$Parcelable> CREATOR = new Creator$$4();
/**
 * The wrapped model; getParcel returns this same reference.
 */
private de.galvovio.core.network.model.stream.SocialExtendedEntities socialExtendedEntities$$0;

public SocialExtendedEntities$$Parcelable(de.galvovio.core.network.model.stream.SocialExtendedEntities socialExtendedEntities$$2) {
this.socialExtendedEntities$$0 = socialExtendedEntities$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(socialExtendedEntities$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(de.galvovio.core.network.model.stream.SocialExtendedEntities socialExtendedEntities$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
// getKey gives -1 for an object not yet seen in this collection. Any other value means the object
// was already written in this pass, so only its key goes out and its fields are skipped.
int identity$$0 = identityMap$$0.getKey(socialExtendedEntities$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
// put assigns the key that read later uses to recognise this object.
parcel$$1.writeInt(identityMap$$0.put(socialExtendedEntities$$1));
List<de.galvovio.core.network.model.stream.SocialExtendedEntities.SocialStreamMedia> list$$3 = socialExtendedEntities$$1.media;
if (list$$3 == null) {
// -1 marks a null list so read can restore null rather than an empty list; a size of 0 still
// round-trips as an empty list.
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(list$$3.size());
for (SocialExtendedEntities.SocialStreamMedia socialStreamMedia$$3 : socialExtendedEntities$$1.media) {
de.galvovio.core.network.model.stream.SocialExtendedEntities$SocialStreamMedia$$Parcelable.write(socialStreamMedia$$3, parcel$$1, flags$$0, identityMap$$0);
}
}
}
}

@Override
public de.galvovio.core.network.model.stream.SocialExtendedEntities getParcel() {
return socialExtendedEntities$$0;
}

public static de.galvovio.core.network.model.stream.SocialExtendedEntities read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
// A key already in the collection means the object was built earlier in this pass and is returned
// as that same instance. A key still reserved means it is unfinished, which is treated as a fatal
// loop.
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (de.galvovio.core.network.model.stream.SocialExtendedEntities) identityMap$$1.get(identity$$1);
}
// The new instance is stored under a reserved key before any element is read, so it is registered
// while the nested reads run.
int key$$2 = identityMap$$1.reserve();
de.galvovio.core.network.model.stream.SocialExtendedEntities socialExtendedEntities$$3 = new de.galvovio.core.network.model.stream.SocialExtendedEntities();
identityMap$$1.put(key$$2, socialExtendedEntities$$3);
int int$$0 = parcel$$3.readInt();
ArrayList<SocialExtendedEntities.SocialStreamMedia> arrayList$$1;
// Any negative count, such as the -1 written for a null list, yields null.
if (int$$0 < 0) {
arrayList$$1 = null;
} else {
arrayList$$1 = new ArrayList<SocialExtendedEntities.SocialStreamMedia>(int$$0);
for (int i$$1 = 0; i$$1 < int$$0; i$$1++) {
arrayList$$1.add(de.galvovio.core.network.model.stream.SocialExtendedEntities$SocialStreamMedia$$Parcelable.read(parcel$$3, identityMap$$1));
}
}
socialExtendedEntities$$3.media = arrayList$$1;
// Registers the finished object under the key read from the parcel, so later references carrying
// that key resolve to this instance.
identityMap$$1.put(identity$$1, socialExtendedEntities$$3);
return socialExtendedEntities$$3;
}



/**
 * Android calls CREATOR to rebuild the wrapper; each call uses its own IdentityCollection, so keys
 * from separate parcels never mix.
 */
public static class Creator$$4 implements Parcelable.Creator<SocialExtendedEntities$$Parcelable> {


@Override
public de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
}

@Override
public de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable[] newArray(int size) {
return new de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable[size];
}
}

}
