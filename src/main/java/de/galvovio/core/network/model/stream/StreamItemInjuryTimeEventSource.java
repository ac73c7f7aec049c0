/*
 * Models an injury-time event in the match stream: Gson fills value from the JSON key "value", and
 * getLiveContentPresenterInfo chooses how the event is shown.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;

import org.parceler.Parcel;

@Parcel
public class StreamItemInjuryTimeEventSource extends AStreamItemMatchEventSource {

    @SerializedName("value")
    @Nullable
    Integer value;

    public StreamItemInjuryTimeEventSource() {
    }

    /**
     * The flag only switches between the live and plain layouts; both cases use the same string
     * resource.
     */
    @Override
    @NonNull
    public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean shouldShowLiveContent) {
        if (shouldShowLiveContent) {
            return new LiveContentPresenterInfo(R.layout.live_content_injury_time_live, R.string.live_content_injury_time);
        } else {
            return new LiveContentPresenterInfo(R.layout.live_content_injury_time, R.string.live_content_injury_time);
        }
    }

    @Nullable
    public Integer getValue() {
        return value;
    }

}
