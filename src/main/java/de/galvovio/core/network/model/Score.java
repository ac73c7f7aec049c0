/*
 * Holds a match score as nullable Integers that Gson fills from the JSON keys "final" and
 * "period_1" through "period_5", with getters that return them unchanged. The @Parcel annotation
 * lets Parceler move it through Score$$Parcelable.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Score {

    @SerializedName("final")
    @Nullable
    Integer finalScore;

    /**
     * halftimeScore holds period_1, and halftimeScore2 to halftimeScore4 hold period_2 to
     * period_4.
     */
    @SerializedName("period_1")
    @Nullable
    Integer halftimeScore;

    @SerializedName("period_2")
    @Nullable
    Integer halftimeScore2;

    @SerializedName("period_3")
    @Nullable
    Integer halftimeScore3;

    @SerializedName("period_4")
    @Nullable
    Integer halftimeScore4;

    /**
     * period_5 goes into penaltyShotScore rather than into a fifth numbered field, so callers read
     * it through getPenaltyShotScore.
     */
    @SerializedName("period_5")
    @Nullable
    Integer penaltyShotScore;

    @Nullable
    public Integer getFinalScore() {
        return finalScore;
    }

    @Nullable
    public Integer getHalftimeScore() {
        return halftimeScore;
    }

    @Nullable
    public Integer getHalftimeScore2() {
        return halftimeScore2;
    }

    @Nullable
    public Integer getHalftimeScore3() {
        return halftimeScore3;
    }

    @Nullable
    public Integer getHalftimeScore4() {
        return halftimeScore4;
    }

    @Nullable
    public Integer getPenaltyShotScore() {
        return penaltyShotScore;
    }
}
