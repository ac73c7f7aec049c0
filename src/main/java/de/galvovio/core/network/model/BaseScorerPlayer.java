package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by their JSON names. A field missing from the response keeps its Java
 * default, so numbers read as 0 and name and club stay null.
 */
public abstract class BaseScorerPlayer {
    @SerializedName("id") int id;
    @SerializedName("name") @Nullable String name;
    @SerializedName("goals") int goals;
    @SerializedName("rank") int rank;
    @SerializedName("club") @Nullable Club club;

    /**
     * Identifier of the player.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Player full name
     *
     * @return the name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Total goals scored
     *
     * @return the goals
     */
    public int getGoals() {
        return goals;
    }

    /**
     * Players rank in the according statistics table
     *
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * Returns the club of the player
     *
     * @return the {@link Club}
     */
    @Nullable
    public Club getClub() {
        return club;
    }
}
