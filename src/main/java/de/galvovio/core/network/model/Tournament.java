/*
 * Tournament model read by Gson and made parcelable via @Parcel; isLeague tests its id.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.parceler.Parcel;

@Parcel
public class Tournament {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TournamentType {
    }


    @SerializedName(value = "id")
    int id;

    @SerializedName(value = "name")
    @Nullable
    String name;

    @SerializedName(value = "team_id")
    int teamId;

    int type;

    public int getId() {
        return id;
    }

    public @Nullable String getName() {
        return name;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for id 1, 9 or 12; e.g. id 2 gives false.
     */
    public boolean isLeague() {
        return id == 1 || id == 9 || id == 12;
    }
}
