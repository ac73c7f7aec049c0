/*
 * Gson model whose data object holds a season id and a players array. getData unwraps this to the
 * players array. It returns null when either the data object or its players entry is absent, and
 * season_id is not part of what it returns.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class GoalGettersResponse implements IBackendResponse<GoalGetterPlayer[]> {
    @SerializedName("data")
    @Nullable
    GoalGettersResponsePayload data;

    @Nullable
    @Override
    public GoalGetterPlayer[] getData() {
        return data != null ? data.players : null;
    }

    public static class GoalGettersResponsePayload {
        @SerializedName("season_id")
        int seasonId;

        @SerializedName("players")
        @Nullable
        GoalGetterPlayer[] players;
    }
}
