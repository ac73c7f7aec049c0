/*
 * Holds one stats entry of the stream, filled by Gson from the serialized names on its fields and
 * made parcelable through Parceler's @Parcel. Its fields stay package-private so the parcel
 * wrapper in this package can read and set them directly, along with the comment and id fields it
 * gets from its superclass chain. The getters return the stored values, which may be null.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.dataprovider.StatsValueType;
import de.galvovio.core.dataprovider.TeamStatsType;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public class StreamItemStatsSource extends AStreamItemSource {

    @Nullable
    @SerializedName("teams")
    TeamIdentifier[] teams;

    @Nullable
    @SerializedName("name")
    TeamStatsType streamStatsType;

    @Nullable
    @SerializedName("absolute")
    Boolean absolute;

    @Nullable
    @SerializedName("values")
    double[] values;

    // Gson fills this from either injury_time_elapsed or injury_minutes_elapsed, and uses
    // injury_time_elapsed when writing JSON.
    @Nullable
    @SerializedName(value = "injury_time_elapsed", alternate = { "injury_minutes_elapsed" })
    Integer injuryTimeElapsed;

    @Nullable
    @SerializedName("minutes_elapsed")
    Integer minutesElapsed;

    @Nullable
    public Boolean getAbsolute() {
        return absolute;
    }

    @Nullable
    public Integer getInjuryTimeElapsed() {
        return injuryTimeElapsed;
    }

    @Nullable
    public Integer getMinutesElapsed() {
        return minutesElapsed;
    }

    @Nullable
    public TeamStatsType getStreamStatsType() {
        return streamStatsType;
    }

    @Nullable
    public TeamIdentifier[] getTeams() {
        return teams;
    }

    @Nullable
    public double[] getValues() {
        return values;
    }

    // False when no stats type is set; otherwise true only when the type's value type is
    // percentage.
    @SuppressWarnings("ConstantConditions")
    public boolean isPercentage() {
        return streamStatsType != null && streamStatsType.getValueType() == StatsValueType.percentage;
    }

    @Parcel
    public static final class TeamIdentifier {

        @SerializedName("club_id")
        @Nullable
        Integer clubId;

        @Nullable
        public Integer getClubId() {
            return clubId;
        }
    }
}
