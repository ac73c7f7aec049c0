/*
 * Writes a StreamItemFacebookSource into an Android Parcel and reads it back, keyed through
 * Parceler's IdentityCollection so repeated references in one parcel share one instance. Every
 * field is a string except the creation time, which goes through Java serialization. write and
 * read walk the fields in the same order and must be changed together.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemFacebookSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemFacebookSource> {
    private StreamItemFacebookSource streamItemFacebookSource;

    public StreamItemFacebookSource$$Parcelable(StreamItemFacebookSource streamItemFacebookSource) {
        this.streamItemFacebookSource = streamItemFacebookSource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.streamItemFacebookSource, parcel, flags, new IdentityCollection());
    }

    public static void write(StreamItemFacebookSource streamItemFacebookSource, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(streamItemFacebookSource);
        // The instance was already written in this pass, so only its key is written.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // For a new instance, its key comes first, then the fields.
        parcel.writeInt(identityCollection.put(streamItemFacebookSource));
        parcel.writeString(streamItemFacebookSource.pictureUrl);
        parcel.writeString(streamItemFacebookSource.link);
        parcel.writeString(streamItemFacebookSource.type);
        parcel.writeString(streamItemFacebookSource.message);
        parcel.writeString(streamItemFacebookSource.thumbnailUrl);
        // createdTime is a Calendar written with Java serialization; read casts the result back to
        // Calendar, so changing its type means changing both sides.
        parcel.writeSerializable(streamItemFacebookSource.createdTime);
        parcel.writeString(streamItemFacebookSource.comment);
        parcel.writeString(streamItemFacebookSource.id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public StreamItemFacebookSource getParcel() {
        return this.streamItemFacebookSource;
    }

    public static final Parcelable.Creator<StreamItemFacebookSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemFacebookSource$$Parcelable>() {
        @Override
        public StreamItemFacebookSource$$Parcelable createFromParcel(Parcel parcel) {
            return new StreamItemFacebookSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemFacebookSource$$Parcelable[] newArray(int size) {
            return new StreamItemFacebookSource$$Parcelable[size];
        }
    };

    public static StreamItemFacebookSource read(Parcel parcel, IdentityCollection identityCollection) {
        StreamItemFacebookSource streamItemFacebookSource;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key signals an instance that is still being built, and reading ends with
            // an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemFacebookSource) identityCollection.get(identity);
        }
        streamItemFacebookSource = new StreamItemFacebookSource();
        int nextId = identityCollection.reserve();
        // The instance is held under a reserved key while its fields are read.
        identityCollection.put(nextId, streamItemFacebookSource);
        streamItemFacebookSource.pictureUrl = parcel.readString();
        streamItemFacebookSource.link = parcel.readString();
        streamItemFacebookSource.type = parcel.readString();
        streamItemFacebookSource.message = parcel.readString();
        streamItemFacebookSource.thumbnailUrl = parcel.readString();
        // readSerializable returns Object; a null written above comes back as null, and the cast
        // passes it through.
        streamItemFacebookSource.createdTime = (Calendar) parcel.readSerializable();
        streamItemFacebookSource.comment = parcel.readString();
        streamItemFacebookSource.id = parcel.readString();

        // Maps the parcel's key to the finished instance.
        identityCollection.put(identity, streamItemFacebookSource);
        return streamItemFacebookSource;
    }

}
