package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;
import de.galvovio.core.util.L;

public class FairnessResponse implements IBackendResponse<FairnessTeam[]> {
    @SerializedName("data") FairnessResponsePayload payload;

    /**
     * Returns the data object or an empty array as fallback
     *
     * @return the data
     */
    @Nullable
    @Override
    public FairnessTeam[] getData() {
        // A missing "data" object and a missing "teams" array both end in the logged fallback.
        FairnessTeam[] teams = null;
        if (payload != null && payload.teams != null) {
            teams = payload.teams;
        }
        if (teams != null) {
            return teams;
        }
        // We do not return null but log the missing payload and return an empty array instead.
        L.error(this, "No payload!");
        return new FairnessTeam[0];
    }

    /**
     * This is the shape of the "data" object: the team list sits one level below it, beside
     * season_id.
     */
    public static class FairnessResponsePayload {
        @SerializedName("season_id") int seasonId;
        @SerializedName("teams") @Nullable FairnessTeam[] teams;
    }
}
