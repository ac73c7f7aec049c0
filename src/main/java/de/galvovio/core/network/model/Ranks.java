/*
 * Orders Ranks by the single Rank read from the JSON key "all", delegating the comparison entirely
 * to that Rank's compareTo.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ranks implements Serializable, Comparable<Ranks> {

    @SerializedName("all")
    Rank rank;

    @Override
    public int compareTo(@NonNull Ranks o) {
        return rank.compareTo(o.rank);
    }
}
