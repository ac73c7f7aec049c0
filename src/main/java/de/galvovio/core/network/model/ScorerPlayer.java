/*
 * Extends BaseScorerPlayer with an assist count, an optional nickname and points, which Gson fills
 * from the matching JSON keys and plain getters return.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ScorerPlayer extends BaseScorerPlayer {

    @SerializedName("assists")
    int assists;
    /**
     * nickname stays null when the JSON has no nickname.
     */
    @SerializedName("nickname")
    @Nullable
    String nickname;
    @SerializedName("points")
    int points;

    public int getAssists() {
        return assists;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    public int getPoints() {
        return points;
    }
}
