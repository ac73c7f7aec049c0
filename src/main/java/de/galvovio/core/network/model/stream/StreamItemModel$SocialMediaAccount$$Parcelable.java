/*
 * Writes a social media account into a Parcel and reads it back through the Parceler runtime,
 * storing five string fields after an identity key. Its static write and read methods are called
 * both from its own writeToParcel and CREATOR, each with a fresh IdentityCollection, and from the
 * stream item's write and read methods, which pass their shared map so that an account met twice
 * in one parcel is stored once.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemModel$SocialMediaAccount$$Parcelable implements Parcelable, ParcelWrapper<StreamItemModel.SocialMediaAccount> {

    private StreamItemModel.SocialMediaAccount socialMediaAccount;

    public StreamItemModel$SocialMediaAccount$$Parcelable(StreamItemModel.SocialMediaAccount account) {
        socialMediaAccount = account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(socialMediaAccount, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes just the known key when the account was already written into this map, otherwise a
     * new key and then groupId, name, fullName, id and username in that order.
     */
    public static void write(StreamItemModel.SocialMediaAccount account, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(account);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written before the strings so read can tell a full record from a
            // reference to an account it has already rebuilt.
            parcel.writeInt(identityMap.put(account));
            parcel.writeString(account.groupId);
            parcel.writeString(account.name);
            parcel.writeString(account.fullName);
            parcel.writeString(account.id);
            parcel.writeString(account.username);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StreamItemModel.SocialMediaAccount getParcel() {
        return socialMediaAccount;
    }

    public static final Parcelable.Creator<StreamItemModel$SocialMediaAccount$$Parcelable> CREATOR = new Creator<StreamItemModel$SocialMediaAccount$$Parcelable>() {
        @Override
        public StreamItemModel$SocialMediaAccount$$Parcelable createFromParcel(Parcel parcel) {
            return new StreamItemModel$SocialMediaAccount$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemModel$SocialMediaAccount$$Parcelable[] newArray(int size) {
            return new StreamItemModel$SocialMediaAccount$$Parcelable[size];
        }
    };

    /**
     * Returns the instance already in identityMap for a known key; otherwise builds a new account
     * and reads the five strings in the same order write emitted them.
     */
    public static StreamItemModel.SocialMediaAccount read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemModel.SocialMediaAccount) identityMap.get(identity);
        }
        int reservedIndex = identityMap.reserve();
        StreamItemModel.SocialMediaAccount account = new StreamItemModel.SocialMediaAccount();
        // Registering the empty account in its reserved slot before reading fields keeps the map's
        // numbering in step with the keys handed out during write.
        identityMap.put(reservedIndex, account);
        account.groupId = parcel.readString();
        account.name = parcel.readString();
        account.fullName = parcel.readString();
        account.id = parcel.readString();
        account.username = parcel.readString();
        // Storing the account under the parcel's key lets later references to the same key return
        // this very instance.
        identityMap.put(identity, account);
        return account;
    }
}
