/*
 * Abstract base for a team parsed from JSON by Gson: the keyed fields fill package-private members
 * read through plain getters, and each subclass supplies its own player list through getPlayers.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class Team {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("group")
    Group group;

    /**
     * May be absent in the response, so callers of getClub must handle null.
     */
    @SerializedName("club")
    @Nullable
    Club club;

    /**
     * Boxed so a missing count stays null rather than becoming 0.
     */
    @SerializedName("matches_played")
    Integer matchesPlayed;

    @SerializedName("ranks")
    Ranks ranks;

    @SerializedName("outcomes")
    Standings outcomes;

    @SerializedName("officials")
    List<Person> officials;

    public @Nullable Club getClub() {
        return club;
    }

    public Group getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public Integer getMatchesPlayed() {
        return matchesPlayed;
    }

    public String getName() {
        return name;
    }

    public List<Person> getOfficials() {
        return officials;
    }

    public Standings getOutcomes() {
        return outcomes;
    }

    public Ranks getRanks() {
        return ranks;
    }

    /**
     * Subclasses choose the player type; null is allowed.
     */
    public abstract @Nullable List<? extends Player> getPlayers();

}
