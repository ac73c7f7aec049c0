/*
 * Wraps a single Video under the "data" key; getVideo returns null when it is absent.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VideoResponse {

    @SerializedName("data")
    @Nullable
    Video data;

    public @Nullable Video getVideo() {
        return data;
    }

}
