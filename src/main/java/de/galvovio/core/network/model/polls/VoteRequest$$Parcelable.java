/*
 * Carries a VoteRequest through an Android Parcel as its hmac bytes followed by its nested Vote.
 * write and read share one IdentityCollection with Vote$$Parcelable, so the request and its Vote
 * get keys from the same sequence, and the read side must take the byte array before the Vote.
 */
package de.galvovio.core.network.model.polls;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class VoteRequest$$Parcelable
        implements Parcelable, ParcelWrapper<VoteRequest>
{

    private VoteRequest voteRequest;
    public static final Creator<VoteRequest$$Parcelable> CREATOR
            = new Creator<VoteRequest$$Parcelable>() {


        @Override
        public VoteRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new VoteRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public VoteRequest$$Parcelable[] newArray(int size) {
            return new VoteRequest$$Parcelable[size];
        }
    }

    ;

    public VoteRequest$$Parcelable(VoteRequest request) {
        voteRequest = request;
    }

    @Override
    public int describeContents() {
        return  0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(voteRequest, parcel, i, new IdentityCollection());
    }


    public static void write(VoteRequest request, Parcel parcel, int i, IdentityCollection identityCollection) {
        // A key other than -1 means this request was written earlier in the same pass, so only
        // that key is written.
        int key = identityCollection.getKey(request);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(request));
            parcel.writeByteArray(request.hmac);
            // The Vote is written right after the hmac bytes and reuses the collection, so a Vote
            // already seen in this pass becomes just its key.
            Vote$$Parcelable.write(request.vote, parcel, i, identityCollection);
        }
    }


    @Override
    public VoteRequest getParcel() {
        return voteRequest;
    }


    public static VoteRequest read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();

        if (identityCollection.containsKey(identity)) {
            // A reserved identity marks a request whose fields are still being read, and read
            // refuses to return it.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        ("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                );
            }

            return (VoteRequest)identityCollection.get(identity);
        }

        int reservation = identityCollection.reserve();
        VoteRequest request = new VoteRequest();
        identityCollection.put(reservation, request);
        // createByteArray reads back the length and bytes that writeByteArray put down, which
        // matches the write order.
        byte hmac[] = parcel.createByteArray();
        request.hmac = hmac;
        request.vote = Vote$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, request);
        return request;
    }
}
