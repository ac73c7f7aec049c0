/*
 * Holds the "data" array of Match objects from JSON; getData returns it as stored, possibly null.
 */
package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SeasonMatchesResponse {

    @SerializedName("data")
    Match[] data;

    public Match[] getData() {
        return data;
    }
}
