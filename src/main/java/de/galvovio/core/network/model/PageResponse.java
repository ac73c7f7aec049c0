/*
 * Backend response whose JSON "data" object Gson parses into a PagesResponse.Data, returned by
 * getData and possibly null.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class PageResponse implements IBackendResponse<PagesResponse.Data> {

    @SerializedName("data")
    @Nullable
    PagesResponse.Data data;

    @Nullable
    @Override
    public PagesResponse.Data getData() {
        return this.data;
    }
}
