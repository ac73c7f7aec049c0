/*
 * Backend response whose "data" JSON object becomes a single ImageFile. getData returns that
 * ImageFile, or null when the key is absent or null.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class SplashScreenResponse implements IBackendResponse<ImageFile> {

    @SerializedName("data")
    @Nullable
    ImageFile image;

    @Nullable
    @Override
    public ImageFile getData() {
        return image;
    }
}
