/*
 * Moves a PollSource through an Android Parcel. The wrapper's writeToParcel and CREATOR open a new
 * IdentityCollection, and the static write and read carry the poll's own fields, send its choices
 * list through PollChoiceItemSource$$Parcelable with the same collection, and pass the two
 * superclass values through AStreamItemSource$$PackageHelper. The order written is votesCount,
 * question, modifiedAt, startsAt, category, choices, endsAt, status, comment and id, and read must
 * follow it exactly.
 */
package de.galvovio.core.network.model.polls;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.network.model.stream.AStreamItemSource$$PackageHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class PollSource$$Parcelable
        implements Parcelable, ParcelWrapper<PollSource>
{

    private PollSource pollSource;
    public static final Creator<PollSource$$Parcelable> CREATOR
            = new Creator<PollSource$$Parcelable>() {


        @Override
        public PollSource$$Parcelable createFromParcel(Parcel parcel) {
            return new PollSource$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public PollSource$$Parcelable[] newArray(int size) {
            return new PollSource$$Parcelable[size];
        }
    }

    ;

    public PollSource$$Parcelable(PollSource source) {
        pollSource = source;
    }

    @Override
    public int describeContents() {
        return  0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(pollSource, parcel, i, new IdentityCollection());
    }


    public static void write(PollSource source, Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet seen in this pass; otherwise only the earlier
        // key is written.
        int key = identityCollection.getKey(source);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(source));
            parcel.writeInt(source.votesCount);
            parcel.writeString(source.question);
            // DateTime goes through Java serialization and is cast back to DateTime on read.
            parcel.writeSerializable(source.modifiedAt);
            parcel.writeSerializable(source.startsAt);
            parcel.writeString(source.category);
            List<PollChoiceItemSource> choices = source.choices;

            // The list is prefixed with its size, and -1 stands for null: two choices write 2 and
            // then both entries, an empty list writes 0, and a null list writes only -1.
            if (choices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(source.choices.size());
                Iterator<PollChoiceItemSource> it = source.choices.iterator();

                while (it.hasNext()) {
                    // Passing the same collection lets a choice object that occurs twice be
                    // written in full once and referred to by its key after that.
                    PollChoiceItemSource$$Parcelable.write(it.next(), parcel, i, identityCollection);
                }
            }

            parcel.writeSerializable(source.endsAt);
            parcel.writeString(source.status);
            // The comment and id come from the superclass and are read back through the matching
            // setters in the same order.
            parcel.writeString(AStreamItemSource$$PackageHelper.getComment(source));
            parcel.writeString(AStreamItemSource$$PackageHelper.getId(source));
        }
    }


    @Override
    public PollSource getParcel() {
        return pollSource;
    }


    public static PollSource read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();

        if (identityCollection.containsKey(identity)) {
            // A reserved identity belongs to a poll still being filled in above this call, so
            // returning it would expose a half-read object.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        ("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                );
            }

            return (PollSource)identityCollection.get(identity);
        }

        int reservation = identityCollection.reserve();
        PollSource source = new PollSource();
        identityCollection.put(reservation, source);
        source.votesCount = parcel.readInt();
        source.question = parcel.readString();
        source.modifiedAt = (DateTime)parcel.readSerializable();
        source.startsAt = (DateTime)parcel.readSerializable();
        source.category = parcel.readString();
        int size = parcel.readInt();
        List<PollChoiceItemSource> choices;

        // Any negative size restores a null list, and 0 gives an empty ArrayList.
        if (size < 0) {
            choices = null;
        } else {
            choices = new ArrayList<PollChoiceItemSource>(size);

            for (int index = 0; index < size; ++index) {
                choices.add(PollChoiceItemSource$$Parcelable.read(parcel, identityCollection));
            }
        }

        source.choices = choices;
        source.endsAt = (DateTime)parcel.readSerializable();
        source.status = parcel.readString();
        AStreamItemSource$$PackageHelper.setComment(source, parcel.readString());
        AStreamItemSource$$PackageHelper.setId(source, parcel.readString());
        identityCollection.put(identity, source);
        return source;
    }
}
