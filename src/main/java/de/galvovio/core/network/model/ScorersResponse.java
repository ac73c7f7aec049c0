/*
 * Backend response for a scorer list: Gson reads the "data" object into a payload whose "players"
 * array getData hands out.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class ScorersResponse implements IBackendResponse<ScorerPlayer[]> {

    @SerializedName("data")
    @Nullable
    ScorersResponsePayload payload;

    @Nullable
    @Override
    public ScorerPlayer[] getData() {
        // Returns null when the "data" object is missing; otherwise it returns the players array,
        // which may itself be null.
        return payload != null ? payload.players : null;
    }

    public static class ScorersResponsePayload {
        @SerializedName("season_id")
        int seasonId;
        @SerializedName("players")
        @Nullable
        ScorerPlayer[] players;
    }
}
