/*
 * Gson model that holds the stream items from the "data" JSON field, annotated for Parceler.
 */
package de.galvovio.core.network.model.stream;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StreamResponse {

    @SerializedName("data")
    public StreamItemModel[] data;

    public StreamItemModel[] getData() {
        return data;
    }
}
