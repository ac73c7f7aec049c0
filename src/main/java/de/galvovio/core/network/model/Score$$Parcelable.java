/*
 * Writes a Score to an Android Parcel and rebuilds it, so Score can travel in Bundles and Intents.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read methods. Those methods keep track of instances already handled, so the same Score met
 * twice is sent once and later referred to by its key. Each nullable Integer field is written as a
 * marker followed by an optional value, and read must take the fields in exactly the order write
 * emits them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Score$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.Score> {

    private de.galvovio.core.network.model.Score score$$0;

    public Score$$Parcelable(de.galvovio.core.network.model.Score score$$2) {
        score$$0 = score$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(score$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Emits the instance key first. A key already held by identity$$0 is written alone as a
     * back-reference; otherwise a new key is registered and the six fields follow in a fixed
     * order.
     */
    public static void write(de.galvovio.core.network.model.Score score$$1, Parcel parcel$$1, int flags$$0,
                             IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(score$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identity$$0.put(score$$1));
            // A null Integer becomes the single int -1, and a present one becomes 1 followed by
            // its value. For example, finalScore 3 writes 1, 3, while a null finalScore writes
            // only -1.
            if (score$$1.finalScore == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.finalScore);
            }
            if (score$$1.penaltyShotScore == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.penaltyShotScore);
            }
            if (score$$1.halftimeScore == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.halftimeScore);
            }
            if (score$$1.halftimeScore2 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.halftimeScore2);
            }
            if (score$$1.halftimeScore3 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.halftimeScore3);
            }
            if (score$$1.halftimeScore4 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(score$$1.halftimeScore4);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Score getParcel() {
        return score$$0;
    }

    public static final Creator<Score$$Parcelable> CREATOR = new Creator<Score$$Parcelable>() {
        @Override
        public Score$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Score$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public Score$$Parcelable[] newArray(int size) {
            return new Score$$Parcelable[size];
        }
    };

    /**
     * Reads the key written by write. If that key is already known, the earlier instance is
     * returned instead of being read again from the parcel.
     */
    public static de.galvovio.core.network.model.Score read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$2.readInt();
        if (identity$$2.containsKey(identity$$3)) {
            // A key that is known but only reserved has no finished instance behind it, so reading
            // cannot go on and throws.
            if (identity$$2.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.Score) identity$$2.get(identity$$3);
        }
        de.galvovio.core.network.model.Score score$$3;
        // The new Score is registered under a reserved key before its fields are read, so nested
        // reads that share identity$$2 can see it.
        int identity$$4 = identity$$2.reserve();
        score$$3 = new de.galvovio.core.network.model.Score();
        identity$$2.put(identity$$4, score$$3);
        // The marker is read first, and the value is read only when the marker is not negative,
        // which mirrors write's -1 or 1-then-value layout. The order finalScore, penaltyShotScore,
        // then the halftime fields must match write, or values land in the wrong fields.
        score$$3.finalScore = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        score$$3.penaltyShotScore = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        score$$3.halftimeScore = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        score$$3.halftimeScore2 = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        score$$3.halftimeScore3 = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        score$$3.halftimeScore4 = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        // Maps the key read from the parcel to the finished instance, so later back-references to
        // that key resolve to this Score.
        identity$$2.put(identity$$3, score$$3);
        return score$$3;
    }
}
