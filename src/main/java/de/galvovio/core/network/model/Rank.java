package de.galvovio.core.network.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rank of a squad or standing entry; ranks order by their number.
 */
public class Rank implements Serializable, Comparable<Rank> {

    @SerializedName("rank")
    int rank;

    @Override
    public int compareTo(@NonNull Rank o) {
        return Integer.compare(rank, o.rank);
    }
}
