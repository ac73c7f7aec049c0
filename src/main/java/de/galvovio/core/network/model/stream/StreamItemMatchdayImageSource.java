/*
 * Describes a matchday image in the match stream, with its URL, description, creation time, pixel
 * size and teaser flag. Gson fills the fields from the JSON keys shown, and the getters only read
 * them.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class StreamItemMatchdayImageSource extends AStreamItemSource {

    @SerializedName("created_at")
    @Nullable
    DateTime createdAt;

    @SerializedName("description")
    @Nullable
    String description;

    /**
     * height, width and teaser are primitives, so a missing JSON key leaves them at 0 or false
     * rather than null.
     */
    @SerializedName("height")
    int height;

    @SerializedName("teaser")
    boolean teaser;

    @SerializedName("url")
    @Nullable
    String url;

    @SerializedName("width")
    int width;

    public StreamItemMatchdayImageSource() {
    }

    @Nullable
    public DateTime getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public boolean isTeaser() {
        return teaser;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

}
