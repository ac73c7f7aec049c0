/*
 * Holds one team's league record from JSON: wins, ties, losses, standing points, and goals for and
 * against. Every counter is an Integer, so an absent key stays null instead of 0.
 * Standing$$Parcelable writes these fields directly and keeps the nulls with a marker int.
 */
package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Standing {
    @SerializedName("points_scored_for")
    Integer goalsScored;

    public Integer getGoalsScored() {
        return goalsScored;
    }

    public Integer getGoalsScoredAgainst() {
        return goalsScoredAgainst;
    }

    public Integer getLosses() {
        return losses;
    }

    public Integer getStandingPoints() {
        return standingPoints;
    }

    public Integer getTies() {
        return ties;
    }

    public Integer getWins() {
        return wins;
    }

    @SerializedName("points_scored_against")
    Integer goalsScoredAgainst;

    @SerializedName("losses")
    Integer losses;

    @SerializedName("standing_points")
    Integer standingPoints;

    @SerializedName("ties")
    Integer ties;

    @SerializedName("wins")
    Integer wins;
}
