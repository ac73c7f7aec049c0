package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

/**
 * Response of a single player page; getData is null without "data".
 */
public class PlayerDetailSinglePageResponse implements IBackendResponse<PlayerPageDetails> {

    @SerializedName("data")
    @Nullable
    PlayerPageDetails data;

    @Nullable
    @Override
    public PlayerPageDetails getData() {
        return data;
    }
}
