/*
 * Gson-mapped stream comment that adds a title and a nullable send-as-notification flag to its
 * inherited match event fields, and is marked for Parceler.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;

import org.parceler.Parcel;

@Parcel
public class StreamItemCommentSource extends AStreamItemMatchEventSource {

    @SerializedName("send_as_notification")
    Boolean sendAsNotification;

    @SerializedName("title")
    String title;

    @Override
    @NonNull
    public LiveContentPresenterInfo getLiveContentPresenterInfo(final boolean isHome) {
        // Ignores isHome: home and away both get the same layout and string.
        return new LiveContentPresenterInfo(R.layout.Z, R.string.U);
    }

    public Boolean getSendAsNotification() {
        return sendAsNotification;
    }

    public String getTitle() {
        return title;
    }
}
