/*
 * Gson wrapper for a response whose data entry is a single FullClubInfo; getData returns it as is,
 * or null when absent.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class FullClubInfoResponse implements IBackendResponse<FullClubInfo> {
    @SerializedName("data")
    FullClubInfo data;

    @Nullable
    @Override
    public FullClubInfo getData() {
        return data;
    }
}
