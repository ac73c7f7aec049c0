/*
 * Holds the club and team ids of a lineup-complete stream event, which Gson fills from the JSON
 * keys shown. The event always gets the same layout and label.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;
import de.galvovio.core.advertising.LiveContentPresenterInfoHolder;

import org.parceler.Parcel;

@Parcel
public class StreamItemLineUpCompleteSource extends AStreamItemSource implements LiveContentPresenterInfoHolder {

    @SerializedName("away_club_id")
    Integer awayClubId;

    /**
     * awayTimeId and homeTimeId take the keys away_team_id and home_team_id. All four Integer
     * fields stay null when their key is absent from the JSON.
     */
    @SerializedName("away_team_id")
    Integer awayTimeId;

    @SerializedName("home_club_id")
    Integer homeClubId;

    @SerializedName("home_team_id")
    Integer homeTimeId;

    public StreamItemLineUpCompleteSource() {
    }

    public Integer getAwayClubId() {
        return awayClubId;
    }

    public Integer getAwayTimeId() {
        return awayTimeId;
    }

    public Integer getHomeClubId() {
        return homeClubId;
    }

    public Integer getHomeTimeId() {
        return homeTimeId;
    }

    /**
     * shouldShowLiveContent is ignored, so live and non-live display share one layout and string.
     */
    @Override
    @NonNull
    public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean shouldShowLiveContent) {
        return new LiveContentPresenterInfo(R.layout.live_content_line_up_complete, R.string.live_content_line_up_complete);
    }

}
