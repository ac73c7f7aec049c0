/*
 * Gson and Parceler model holding an emblem's small and medium image URLs, read from the JSON keys
 * small and medium.
 */
package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Emblem {
    @SerializedName("small") String smallImageUrl;
    @SerializedName("medium") String mediumImageUrl;

    /**
     * @return mediumImageUrl
     */
    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    /**
     * @return smallImageUrl
     */
    public String getSmallImageUrl() {
        return smallImageUrl;
    }

}
