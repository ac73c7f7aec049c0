/*
 * Copies a stream item, with every payload it can carry, into an Android Parcel and rebuilds it
 * from one, using the Parceler runtime. The static write and read methods are the core:
 * writeToParcel and CREATOR each start them with a fresh IdentityCollection, and they pass that
 * same map down to the payload wrappers' write and read methods. The map gives each object an
 * integer key the first time it is seen, so an object reached twice is written once and later
 * referred to by key. The read path must consume values in exactly the order the write path emits
 * them.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.network.model.news.NewsItemModel$$Parcelable;
import de.galvovio.core.network.model.polls.PollSource$$Parcelable;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemModel$$Parcelable implements Parcelable, ParcelWrapper<StreamItemModel> {

    private StreamItemModel streamItemModel;

    public StreamItemModel$$Parcelable(StreamItemModel model) {
        streamItemModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write means identity sharing only spans this one
        // parcel, not separate writes.
        write(streamItemModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits either a bare identity key for an object already in identityMap, or a new key followed
     * by every field in a fixed order that read mirrors value for value.
     */
    public static void write(StreamItemModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        // An already-seen object is written as its key alone, so shared or repeated references
        // cost one int and are rebuilt as the same instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the model and returns its new key; the key goes out before the fields
            // so the reader can tell a full record from a back-reference.
            parcel.writeInt(identityMap.put(model));
            StreamItemVideoSource$$Parcelable.write(model.videoPayload, parcel, flags, identityMap);
            StreamItemLineUpCompleteSource$$Parcelable.write(model.lineUpCompletePayload, parcel, flags, identityMap);
            StreamItemAttendanceSource$$Parcelable.write(model.attendancePayload, parcel, flags, identityMap);
            StreamItemCornerSource$$Parcelable.write(model.cornerPayload, parcel, flags, identityMap);
            // The enum travels by constant name, so renaming or removing a StreamItemType constant
            // makes older parcels fail to read; null is written as a null string.
            parcel.writeString(model.type == null ? null : model.type.name());
            StreamItemCardEventSource$$Parcelable.write(model.cardEventPayload, parcel, flags, identityMap);
            StreamItemFacebookSource$$Parcelable.write(model.facebookPayload, parcel, flags, identityMap);
            parcel.writeString(model.videoUrl);
            parcel.writeString(model.imageUrl);
            PollSource$$Parcelable.write(model.pollPayload, parcel, flags, identityMap);
            StreamItemGallerySource$$Parcelable.write(model.galleryPayload, parcel, flags, identityMap);
            parcel.writeString(model.id);
            parcel.writeString(model.profileImageUrl);
            StreamItemTwitterSource$$Parcelable.write(model.twitterPayload, parcel, flags, identityMap);
            // Nullable Integer encoding: -1 alone means null, otherwise a 1 marker then the value,
            // e.g. a width of 640 writes 1 then 640.
            if (model.imageWidth == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.imageWidth);
            }
            parcel.writeString(model.externalUrl);
            StreamItemGraphInstagramSource$$Parcelable.write(model.graphInstagramPayload, parcel, flags, identityMap);
            StreamItemInjuryTimeEventSource$$Parcelable.write(model.injuryTimeEventPayload, parcel, flags, identityMap);
            StreamItemSubstitutionEventSource$$Parcelable.write(model.substitutionEventPayload, parcel, flags, identityMap);
            // publishedAt goes through Java serialization, which relies on DateTime being
            // Serializable and is heavier than the other fields.
            parcel.writeSerializable(model.publishedAt);
            parcel.writeString(model.externalId);
            StreamItemGoalEventSource$$Parcelable.write(model.goalEventPayload, parcel, flags, identityMap);
            if (model.imageHeight == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.imageHeight);
            }
            StreamItemStatsSource$$Parcelable.write(model.statsPayload, parcel, flags, identityMap);
            NewsItemModel$$Parcelable.write(model.newsPayload, parcel, flags, identityMap);
            StreamItemMatchdayImageSource$$Parcelable.write(model.imagePayload, parcel, flags, identityMap);
            StreamItemCommentSource$$Parcelable.write(model.commentPayload, parcel, flags, identityMap);
            StreamItemTimetableActionEventSource$$Parcelable.write(model.timetableActionEventPayload, parcel, flags, identityMap);
            parcel.writeString(model.comment);
            StreamItemMarketingSource$$Parcelable.write(model.marketingPayload, parcel, flags, identityMap);
            // This is the last value in the record; any field added, removed or moved here must
            // change at the same place in read, or every later value is misread.
            StreamItemModel$SocialMediaAccount$$Parcelable.write(model.account, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public StreamItemModel getParcel() {
        return streamItemModel;
    }

    public static final Creator<StreamItemModel$$Parcelable> CREATOR = new Creator<StreamItemModel$$Parcelable>() {
        @Override
        public StreamItemModel$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts from an empty map, matching the fresh map used by writeToParcel.
            return new StreamItemModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemModel$$Parcelable[] newArray(int size) {
            return new StreamItemModel$$Parcelable[size];
        }
    };

    /**
     * Rebuilds a model from the current parcel position, returning an existing instance when the
     * leading int is a key already in identityMap, and otherwise reading fields in the same order
     * write emitted them.
     */
    public static StreamItemModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is known but still only reserved points to an object whose own read has
            // not finished, which the runtime treats as a loop it cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemModel) identityMap.get(identity);
        }
        // The instance is created and stored in a reserved slot before its fields are read, so
        // nested payload reads that meet this object's key can find it in the map.
        int reservedIndex = identityMap.reserve();
        StreamItemModel model = new StreamItemModel();
        identityMap.put(reservedIndex, model);
        model.videoPayload = StreamItemVideoSource$$Parcelable.read(parcel, identityMap);
        model.lineUpCompletePayload = StreamItemLineUpCompleteSource$$Parcelable.read(parcel, identityMap);
        model.attendancePayload = StreamItemAttendanceSource$$Parcelable.read(parcel, identityMap);
        model.cornerPayload = StreamItemCornerSource$$Parcelable.read(parcel, identityMap);
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that has no matching constant.
        model.type = typeName == null ? null : (StreamItemModel.StreamItemType) Enum.valueOf(StreamItemModel.StreamItemType.class, typeName);
        model.cardEventPayload = StreamItemCardEventSource$$Parcelable.read(parcel, identityMap);
        model.facebookPayload = StreamItemFacebookSource$$Parcelable.read(parcel, identityMap);
        model.videoUrl = parcel.readString();
        model.imageUrl = parcel.readString();
        model.pollPayload = PollSource$$Parcelable.read(parcel, identityMap);
        model.galleryPayload = StreamItemGallerySource$$Parcelable.read(parcel, identityMap);
        model.id = parcel.readString();
        model.profileImageUrl = parcel.readString();
        model.twitterPayload = StreamItemTwitterSource$$Parcelable.read(parcel, identityMap);
        // The first readInt is the null marker; only when it is not negative is the second readInt
        // evaluated, so -1 consumes one int and a present value two.
        model.imageWidth = parcel.readInt() < 0 ? null : parcel.readInt();
        model.externalUrl = parcel.readString();
        model.graphInstagramPayload = StreamItemGraphInstagramSource$$Parcelable.read(parcel, identityMap);
        model.injuryTimeEventPayload = StreamItemInjuryTimeEventSource$$Parcelable.read(parcel, identityMap);
        model.substitutionEventPayload = StreamItemSubstitutionEventSource$$Parcelable.read(parcel, identityMap);
        // The cast assumes the serialized object is a DateTime, as write stored; a null written by
        // writeSerializable comes back as null.
        model.publishedAt = (DateTime) parcel.readSerializable();
        model.externalId = parcel.readString();
        model.goalEventPayload = StreamItemGoalEventSource$$Parcelable.read(parcel, identityMap);
        model.imageHeight = parcel.readInt() < 0 ? null : parcel.readInt();
        model.statsPayload = StreamItemStatsSource$$Parcelable.read(parcel, identityMap);
        model.newsPayload = NewsItemModel$$Parcelable.read(parcel, identityMap);
        model.imagePayload = StreamItemMatchdayImageSource$$Parcelable.read(parcel, identityMap);
        model.commentPayload = StreamItemCommentSource$$Parcelable.read(parcel, identityMap);
        model.timetableActionEventPayload = StreamItemTimetableActionEventSource$$Parcelable.read(parcel, identityMap);
        model.comment = parcel.readString();
        model.marketingPayload = StreamItemMarketingSource$$Parcelable.read(parcel, identityMap);
        model.account = StreamItemModel$SocialMediaAccount$$Parcelable.read(parcel, identityMap);
        // The finished model is stored under the key read from the parcel, replacing the
        // reservation so that later back-references resolve to it.
        identityMap.put(identity, model);
        return model;
    }
}
