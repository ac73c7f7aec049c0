/*
 * Lets a Vote travel in an Android Parcel by writing voteId and then uuid, and reading them back
 * in that order. The static write and read are also used by VoteRequest$$Parcelable, which passes
 * in its own IdentityCollection so the Vote shares the request's keys.
 */
package de.galvovio.core.network.model.polls;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class Vote$$Parcelable
        implements Parcelable, ParcelWrapper<Vote>
{

    private Vote vote;
    public static final Creator<Vote$$Parcelable> CREATOR
            = new Creator<Vote$$Parcelable>() {


        @Override
        public Vote$$Parcelable createFromParcel(Parcel parcel) {
            return new Vote$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public Vote$$Parcelable[] newArray(int size) {
            return new Vote$$Parcelable[size];
        }
    }

    ;

    public Vote$$Parcelable(Vote source) {
        vote = source;
    }

    @Override
    public int describeContents() {
        return  0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(vote, parcel, i, new IdentityCollection());
    }


    public static void write(Vote source, Parcel parcel, int i, IdentityCollection identityCollection) {
        // When the Vote was already written in this pass, only its key is written, and read
        // returns the object stored under that key.
        int key = identityCollection.getKey(source);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(source));
            parcel.writeInt(source.voteId);
            parcel.writeString(source.uuid);
        }
    }


    @Override
    public Vote getParcel() {
        return vote;
    }


    public static Vote read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();

        // An identity that is known but still reserved points at a Vote whose fields are not yet
        // read, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        ("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                );
            }

            return (Vote)identityCollection.get(identity);
        }

        // The empty Vote is registered under a reservation first, and under its written identity
        // once both fields are set.
        int reservation = identityCollection.reserve();
        Vote source = new Vote();
        identityCollection.put(reservation, source);
        source.voteId = parcel.readInt();
        source.uuid = parcel.readString();
        identityCollection.put(identity, source);
        return source;
    }
}
