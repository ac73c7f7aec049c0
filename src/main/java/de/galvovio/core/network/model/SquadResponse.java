/*
 * Wraps the squad that Gson reads from the JSON "data" key; getSquad returns null when that key is
 * missing.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SquadResponse {
    @Nullable
    public Squad getSquad() {
        return squad;
    }

    @SerializedName("data")
    @Nullable
    Squad squad;
}
