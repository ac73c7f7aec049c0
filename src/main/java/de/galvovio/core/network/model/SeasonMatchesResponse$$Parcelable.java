/*
 * Writes a SeasonMatchesResponse to an Android Parcel and rebuilds it. Its only field, the Match
 * array, is stored as a length followed by each Match, written by Match$$Parcelable. The
 * IdentityCollection created in writeToParcel or createFromParcel is passed down into every Match
 * call, so a Match that appears more than once is written once and read back as the same instance.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SeasonMatchesResponse$$Parcelable implements Parcelable,
        ParcelWrapper<de.galvovio.core.network.model.SeasonMatchesResponse> {

    private de.galvovio.core.network.model.SeasonMatchesResponse seasonMatchesResponse$$0;

    public SeasonMatchesResponse$$Parcelable(de.galvovio.core.network.model.SeasonMatchesResponse seasonMatchesResponse$$2) {
        seasonMatchesResponse$$0 = seasonMatchesResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(seasonMatchesResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the response's key. An already seen response is written as that key alone; otherwise
     * its key is followed by the array.
     */
    public static void write(de.galvovio.core.network.model.SeasonMatchesResponse seasonMatchesResponse$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(seasonMatchesResponse$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identity$$0.put(seasonMatchesResponse$$1));
            Match[] matchArray$$0 = seasonMatchesResponse$$1.data;
            // A null array is written as length -1, which read turns back into null and not into
            // an empty array.
            if (matchArray$$0 == null) {
                parcel$$1.writeInt(-1);
            } else {
                // The length comes first so that read can size the array. For example, two matches
                // write 2 followed by two Match records, and an empty array writes 0 and comes
                // back as an empty array.
                parcel$$1.writeInt(matchArray$$0.length);
                for (Match match$$ : seasonMatchesResponse$$1.data) {
                    Match$$Parcelable.write(match$$, parcel$$1, flags$$0, identity$$0);
                }

            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public de.galvovio.core.network.model.SeasonMatchesResponse getParcel() {
        return seasonMatchesResponse$$0;
    }

    public static final Creator<SeasonMatchesResponse$$Parcelable> CREATOR =
            new Creator<SeasonMatchesResponse$$Parcelable>() {
        @Override
        public SeasonMatchesResponse$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new SeasonMatchesResponse$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public SeasonMatchesResponse$$Parcelable[] newArray(int size) {
            return new SeasonMatchesResponse$$Parcelable[size];
        }
    };

    /**
     * Returns the earlier instance for a known key, and throws if that key is only reserved
     * because its response is still being built.
     */
    public static de.galvovio.core.network.model.SeasonMatchesResponse read(Parcel parcel$$2,
                                                                                 IdentityCollection identity$$2) {
        int identity$$3 = parcel$$2.readInt();
        if (identity$$2.containsKey(identity$$3)) {
            if (identity$$2.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.SeasonMatchesResponse) identity$$2.get(identity$$3);
        }
        de.galvovio.core.network.model.SeasonMatchesResponse seasonMatchesResponse$$3;
        // Registers the new response under a reserved key before reading its matches, so the
        // nested Match reads share the same identity collection.
        int identity$$4 = identity$$2.reserve();
        seasonMatchesResponse$$3 = new de.galvovio.core.network.model.SeasonMatchesResponse();
        identity$$2.put(identity$$4, seasonMatchesResponse$$3);
        int int$$0 = parcel$$2.readInt();
        Match[] matchArray$$1;
        // Any negative length means null, matching the -1 that write emits for a missing array.
        if (int$$0 < 0) {
            matchArray$$1 = null;
        } else {
            matchArray$$1 = new Match[int$$0];
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                // Each element is read by Match$$Parcelable in the same order write sent it, so
                // index positions are kept.
                matchArray$$1[int$$1] = Match$$Parcelable.read(parcel$$2, identity$$2);
            }
        }
        seasonMatchesResponse$$3.data = matchArray$$1;
        // Maps the key from the parcel to the finished response so later back-references resolve
        // to it.
        identity$$2.put(identity$$3, seasonMatchesResponse$$3);
        return seasonMatchesResponse$$3;
    }
}
