/*
 * Puts a stats stream payload into a Parcel and rebuilds it, using Parceler's identity-keyed
 * format. The static write and read methods carry the real work; writeToParcel and CREATOR start
 * them with a fresh IdentityCollection, while the stream item passes its own map in. Each team
 * identifier in the teams array is handed to the TeamIdentifier wrapper with the same map, so a
 * team object that appears twice is rebuilt as one instance. Nullable numbers, the Boolean and
 * both arrays use sign-based markers, and read must mirror write's field order exactly.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.dataprovider.TeamStatsType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemStatsSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemStatsSource> {

    private StreamItemStatsSource streamItemStatsSource;

    public StreamItemStatsSource$$Parcelable(StreamItemStatsSource source) {
        streamItemStatsSource = source;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(streamItemStatsSource, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes a bare key for a source already seen, otherwise a new key followed by
     * injuryTimeElapsed, teams, the stats type name, absolute, values, minutesElapsed, comment and
     * id in that order.
     */
    public static void write(StreamItemStatsSource source, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            // -1 alone marks null; otherwise a 1 marker precedes the value, so 3 injury minutes
            // writes 1 then 3.
            if (source.injuryTimeElapsed == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.injuryTimeElapsed);
            }
            // Arrays are written as a length followed by the elements, with -1 for null; an empty
            // array writes 0 and comes back as an empty array rather than null.
            if (source.teams == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(source.teams.length);
                for (StreamItemStatsSource.TeamIdentifier teamIdentifier : source.teams) {
                    StreamItemStatsSource$TeamIdentifier$$Parcelable.write(teamIdentifier, parcel, flags, identityMap);
                }
            }
            // The stats type travels by constant name, so renaming a TeamStatsType constant breaks
            // reading older parcels.
            parcel.writeString(source.streamStatsType == null ? null : source.streamStatsType.name());
            // A Boolean takes a presence marker and then 1 or 0, e.g. true writes 1 then 1, false
            // writes 1 then 0, and null writes -1 only.
            if (source.absolute == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.absolute ? 1 : 0);
            }
            // For values of 45.0 and 55.0 this writes 2, then 45.0, then 55.0.
            if (source.values == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(source.values.length);
                for (double value : source.values) {
                    parcel.writeDouble(value);
                }
            }
            if (source.minutesElapsed == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.minutesElapsed);
            }
            parcel.writeString(source.comment);
            parcel.writeString(source.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StreamItemStatsSource getParcel() {
        return streamItemStatsSource;
    }

    public static final Creator<StreamItemStatsSource$$Parcelable> CREATOR = new Creator<StreamItemStatsSource$$Parcelable>() {
        @Override
        public StreamItemStatsSource$$Parcelable createFromParcel(Parcel parcel) {
            return new StreamItemStatsSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemStatsSource$$Parcelable[] newArray(int size) {
            return new StreamItemStatsSource$$Parcelable[size];
        }
    };

    public static StreamItemStatsSource read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemStatsSource) identityMap.get(identity);
        }
        int reservedIndex = identityMap.reserve();
        StreamItemStatsSource source = new StreamItemStatsSource();
        identityMap.put(reservedIndex, source);
        // The first readInt is the null marker and the second runs only when it is not negative,
        // so null consumes one int and a value two.
        source.injuryTimeElapsed = parcel.readInt() < 0 ? null : parcel.readInt();
        int teamCount = parcel.readInt();
        StreamItemStatsSource.TeamIdentifier[] teams;
        // A negative count restores null, matching the -1 that write emits for a missing array.
        if (teamCount < 0) {
            teams = null;
        } else {
            teams = new StreamItemStatsSource.TeamIdentifier[teamCount];
            for (int teamIndex = 0; teamIndex < teamCount; teamIndex++) {
                teams[teamIndex] = StreamItemStatsSource$TeamIdentifier$$Parcelable.read(parcel, identityMap);
            }
        }
        source.teams = teams;
        String statsTypeName = parcel.readString();
        source.streamStatsType = statsTypeName == null ? null : (TeamStatsType) Enum.valueOf(TeamStatsType.class, statsTypeName);
        // Any stored flag other than 1 reads back as false, and a negative marker gives null.
        source.absolute = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        // The count also sizes the array, so a count of 2 reads exactly two doubles before
        // minutesElapsed.
        int valueCount = parcel.readInt();
        double[] values;
        if (valueCount < 0) {
            values = null;
        } else {
            values = new double[valueCount];
            for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
                values[valueIndex] = parcel.readDouble();
            }
        }
        source.values = values;
        source.minutesElapsed = parcel.readInt() < 0 ? null : parcel.readInt();
        source.comment = parcel.readString();
        source.id = parcel.readString();
        // The finished source is stored under the parcel's key so that later references to that
        // key return this instance.
        identityMap.put(identity, source);
        return source;
    }
}
