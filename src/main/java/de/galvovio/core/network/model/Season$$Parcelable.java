/*
 * Copies a Season to a Parcel and back in a fixed field order (id, season id, season name,
 * tournament id, divisions, tournament name, number of rounds), and read must follow that order
 * exactly. Divisions go through Division$$Parcelable, which is passed the same IdentityCollection.
 * The two helpers at the end give each nullable integer a presence marker.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;

import androidx.annotation.Nullable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Parcel helper for Season, in the form of the other $$Parcelable helpers: identity first, then the
 * fields in declaration order (nullable ints and the division list with a -1 marker for null).
 */
public class Season$$Parcelable {

    public static void write(Season season, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(season);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(season));
        writeInteger(parcel, season.getId());
        writeInteger(parcel, season.getSeasonId());
        parcel.writeString(season.getSeasonName());
        writeInteger(parcel, season.getTournamentId());
        // The list is written as its size, then each element, while null is written as -1, so an
        // empty list (size 0) stays distinct from a missing one.
        ArrayList<Division> divisions = season.getDivisions();
        if (divisions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(divisions.size());
            for (Division division : divisions) {
                Division$$Parcelable.write(division, parcel, flags, identityMap);
            }
        }
        parcel.writeString(season.getTournamentName());
        writeInteger(parcel, season.getNumberOfRounds());
    }

    public static Season read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Season season = new Season();
        identityMap.put(reservation, season);
        season.setId(readInteger(parcel));
        season.setSeasonId(readInteger(parcel));
        season.setSeasonName(parcel.readString());
        season.setTournamentId(readInteger(parcel));
        // A count of -1 skips setDivisions and leaves the divisions a new Season starts with,
        // while 0 sets an empty list.
        int count = parcel.readInt();
        if (count >= 0) {
            ArrayList<Division> divisions = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                divisions.add(Division$$Parcelable.read(parcel, identityMap));
            }
            season.setDivisions(divisions);
        }
        season.setTournamentName(parcel.readString());
        season.setNumberOfRounds(readInteger(parcel));
        identityMap.put(identity, season);
        return season;
    }

    /**
     * 5 is written as 1, 5 and null as -1, so a null costs one int.
     */
    private static void writeInteger(Parcel parcel, @Nullable Integer value) {
        if (value == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value);
        }
    }

    @Nullable
    private static Integer readInteger(Parcel parcel) {
        // The marker is read before the value, and the value is read only for a non-negative
        // marker, which keeps the parcel aligned after a null.
        return parcel.readInt() < 0 ? null : parcel.readInt();
    }
}
