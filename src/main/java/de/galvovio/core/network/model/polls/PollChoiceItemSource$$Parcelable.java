/*
 * Wraps a PollChoiceItemSource so Android can pass it in a Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read, which other wrappers
 * also call with their own shared collection. write and read must keep the same field order,
 * votesCount, percentage, id and then text, because the Parcel carries no field names.
 */
package de.galvovio.core.network.model.polls;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class PollChoiceItemSource$$Parcelable
        implements Parcelable, ParcelWrapper<PollChoiceItemSource>
{

    private PollChoiceItemSource pollChoiceItemSource;
    public static final Creator<PollChoiceItemSource$$Parcelable> CREATOR
            = new Creator<PollChoiceItemSource$$Parcelable>() {


        @Override
        public PollChoiceItemSource$$Parcelable createFromParcel(Parcel parcel) {
            return new PollChoiceItemSource$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public PollChoiceItemSource$$Parcelable[] newArray(int size) {
            return new PollChoiceItemSource$$Parcelable[size];
        }
    }

    ;

    public PollChoiceItemSource$$Parcelable(PollChoiceItemSource source) {
        pollChoiceItemSource = source;
    }

    @Override
    public int describeContents() {
        return  0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(pollChoiceItemSource, parcel, i, new IdentityCollection());
    }


    public static void write(PollChoiceItemSource source, Parcel parcel, int i, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written in the current pass, so only
        // its key goes out and read hands back that same object.
        int key = identityCollection.getKey(source);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(source));
            parcel.writeInt(source.votesCount);
            parcel.writeFloat(source.percentage);
            parcel.writeInt(source.id);
            parcel.writeString(source.text);
        }
    }


    @Override
    public PollChoiceItemSource getParcel() {
        return pollChoiceItemSource;
    }


    public static PollChoiceItemSource read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();

        // A known identity that is still marked reserved is an object whose fields are being read
        // further up the stack, so it cannot be returned yet.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        ("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                );
            }

            return (PollChoiceItemSource)identityCollection.get(identity);
        }

        // The new object is stored under a reservation before its fields are read, and under the
        // written identity only once every field is set.
        int reservation = identityCollection.reserve();
        PollChoiceItemSource source = new PollChoiceItemSource();
        identityCollection.put(reservation, source);
        source.votesCount = parcel.readInt();
        source.percentage = parcel.readFloat();
        source.id = parcel.readInt();
        source.text = parcel.readString();
        identityCollection.put(identity, source);
        return source;
    }
}
