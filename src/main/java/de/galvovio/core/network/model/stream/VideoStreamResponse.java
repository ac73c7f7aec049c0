/*
 * Gson model for a reply whose "data" JSON field holds video sources; data may be null.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VideoStreamResponse {

    @SerializedName("data")
    @Nullable
    StreamItemVideoSource[] data;

    @Nullable
    public StreamItemVideoSource[] getData() {
        return data;
    }

}
