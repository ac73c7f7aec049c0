package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One row of the fairness table. Card counts, points and rank read as 0 when missing from the
 * JSON, while name and club read as null.
 */
@Parcel
public class FairnessTeam {
    /**
     * Points arrive from the backend as they are. This class does not compute them from the card
     * counts.
     */
    @SerializedName("red_cards") int numberOfRedCards;
    @SerializedName("yellow_red_cards") int numberOfYellowRedCards;
    @SerializedName("yellow_cards") int numberOfYellowCards;
    @SerializedName("points") int points;
    @SerializedName("name") @Nullable String name;
    @SerializedName("rank") int rank;
    @SerializedName("club") @Nullable public Club club;

    /**
     * Returns the club
     *
     * @return the {@link Club}
     */
    @Nullable
    public Club getClub() {
        return club;
    }

    /**
     * Returns the club name
     *
     * @return the {@link String}
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Returns the club fairness points
     *
     * @return the points
     */
    public int getPoints() {
        return points;
    }

    /**
     * Returns the club rank
     *
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * Returns the number of red cards
     *
     * @return the numberOfRedCards
     */
    public int getRedCards() {
        return numberOfRedCards;
    }

    /**
     * Returns number of yellow cards
     *
     * @return the numberOfYellowCards
     */
    public int getYellowCards() {
        return numberOfYellowCards;
    }

    /**
     * Returns number of yellow red cards
     *
     * @return the numberOfYellowRedCards
     */
    public int getYellowRedCards() {
        return numberOfYellowRedCards;
    }
}
