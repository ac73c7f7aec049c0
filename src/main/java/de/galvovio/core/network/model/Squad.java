/*
 * A Team subclass that adds a nullable SquadPlayer list, read from the JSON key "players" and
 * returned by the overriding getPlayers.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Squad extends Team {

    @Nullable
    @SerializedName("players")
    List<SquadPlayer> players;

    @Override
    @Nullable
    public List<SquadPlayer> getPlayers() {
        return players;
    }
}
