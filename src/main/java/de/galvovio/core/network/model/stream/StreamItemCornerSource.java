/*
 * Gson-mapped corner event that adds a team id and name to its inherited match team event fields;
 * it is marked for Parceler and its values are exposed through getters.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;

import org.parceler.Parcel;

@Parcel
public class StreamItemCornerSource extends AStreamItemMatchTeamEventSource {

    /**
     * Primitive, so a team_id missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("team_id")
    int teamId;

    @SerializedName("team_name")
    @Nullable
    String teamName;

    @Override
    @NonNull
    public LiveContentPresenterInfo getLiveContentPresenterInfo(final boolean isHome) {
        // Chooses among four layouts from isHome and isLocalClub and always pairs them with
        // R.string.V. For example, home with a local club gives R.layout.b0.
        if (isHome) {
            if (isLocalClub()) {
                return new LiveContentPresenterInfo(R.layout.b0, R.string.V);
            } else {
                return new LiveContentPresenterInfo(R.layout.a0, R.string.V);
            }
        } else {
            if (isLocalClub()) {
                return new LiveContentPresenterInfo(R.layout.d0, R.string.V);
            } else {
                return new LiveContentPresenterInfo(R.layout.c0, R.string.V);
            }
        }
    }

    public int getTeamId() {
        return teamId;
    }

    @Nullable
    public String getTeamName() {
        return teamName;
    }
}
