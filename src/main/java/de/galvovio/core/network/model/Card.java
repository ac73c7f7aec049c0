/*
 * Holds a card event from the backend, mapped from JSON by Gson and made parcelable through
 * Parceler.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Card {
    @SerializedName("id")
    Integer id;
    @SerializedName("match_id")
    Integer matchId;
    @SerializedName("team_id")
    Integer teamId;
    @SerializedName("club_id")
    Integer clubId;
    /**
     * Read from the JSON key recipient_id. Being primitive, it stays 0 when the key is missing.
     */
    @SerializedName("recipient_id")
    int playerId;
    @SerializedName("type")
    @Nullable
    CardType type;

    /**
     * Gson maps each hyphenated JSON string to its constant.
     */
    public enum CardType{
        @SerializedName("yellow-card") YellowCard,
        @SerializedName("red-card") RedCard,
        @SerializedName("yellowred-card") YellowRedCard
    }

    public int getPlayerId() {
        return playerId;
    }

    @Nullable
    public CardType getType() {
        return type;
    }
}
