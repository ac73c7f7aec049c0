/*
 * Top-level news reply holding the JSON "data" array of items, parcelable through Parceler.
 */
package de.galvovio.core.network.model.news;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NewsResponse {

    @SerializedName("data")
    public NewsItemModel[] data;

    public NewsItemModel[] getData() {
        return data;
    }

}
