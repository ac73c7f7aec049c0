/*
 * Gson-mapped model of one team within a match, adding line-up players, score, live-ticker and
 * matchday flags, formation and home or away alignment to the inherited team fields. The nested
 * Matchday and LiveTickerInformation classes and the Alignment enum each have their own Parcelable
 * wrapper. MatchTeam$$Parcelable assigns all these package-private fields directly.
 * getStarterPlayers and getSubstitutePlayers split the players list by each player's status.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MatchTeam extends Team {

    @Parcel
    public static class Matchday {
        @SerializedName("available")
        boolean isMatchDayAvailable;

        @SerializedName("live")
        boolean isMatchDayLive;

        public boolean isMatchDayAvailable() {
            return this.isMatchDayAvailable;
        }

        public boolean isMatchDayLive() {
            return this.isMatchDayLive;
        }
    }

    @Parcel
    static class LiveTickerInformation {
        @SerializedName("comments_available")
        Boolean commentsAvailable;
    }

    @Parcel
    public enum Alignment {
        @SerializedName("away")
        AWAY,

        @SerializedName("home")
        HOME
    }

    @SerializedName("handle")
    @Nullable
    String clubHandle;

    @SerializedName("players")
    @Nullable
    List<MatchPlayer> players;

    @SerializedName("score")
    @Nullable
    Score score;

    @SerializedName("liveticker")
    @Nullable
    LiveTickerInformation liveticker;

    /**
     * Primitive fields such as this flag and formation default to false or 0 when the JSON omits
     * them.
     */
    @SerializedName("lineup_complete")
    boolean isLineupComplete;

    @SerializedName("formation")
    int formation;

    @SerializedName("nickname")
    @Nullable
    String nickname;

    @SerializedName("alignment")
    @Nullable
    Alignment alignment;

    @SerializedName("matchday")
    @Nullable
    Matchday matchday;

    @Nullable
    public Alignment getAlignment() {
        return this.alignment;
    }

    @Nullable
    public String getClubHandle() {
        return this.clubHandle;
    }

    public int getFormation() {
        return this.formation;
    }

    @Nullable
    public LiveTickerInformation getLiveticker() {
        return this.liveticker;
    }

    @Nullable
    public Matchday getMatchday() {
        return this.matchday;
    }

    @Nullable
    public String getNickname() {
        return this.nickname;
    }

    @Nullable
    @Override
    public List<MatchPlayer> getPlayers() {
        return this.players;
    }

    @Nullable
    public Score getScore() {
        return this.score;
    }

    /**
     * Builds a new list on each call holding only players whose status is STARTER, in their
     * original order, and returns an empty list, never null, when players is null. Example:
     * players A as starter, B as substitute and C with null status give [A], and C appears in
     * neither this list nor the substitute list.
     */
    @NonNull
    public List<MatchPlayer> getStarterPlayers() {
        final List<MatchPlayer> players = new ArrayList<>();

        if (this.players != null) {
            for (MatchPlayer player : this.players) {
                if (player.status == MatchPlayer.Status.STARTER) {
                    players.add(player);
                }
            }
        }

        return players;
    }

    /**
     * Same filter as getStarterPlayers but for SUBSTITUTE, so the example there yields [B].
     */
    @NonNull
    public List<MatchPlayer> getSubstitutePlayers() {
        final List<MatchPlayer> players = new ArrayList<>();

        if (this.players != null) {
            for (MatchPlayer player : this.players) {
                if (player.status == MatchPlayer.Status.SUBSTITUTE) {
                    players.add(player);
                }
            }
        }

        return players;
    }

    public boolean isLineupComplete() {
        return this.isLineupComplete;
    }
}
