/*
 * Carries one Instagram post in the stream. Gson reads it from the JSON keys in @SerializedName,
 * with the link coming from "permalink", and it is parceled by
 * StreamItemGraphInstagramSource$$Parcelable. Every field may be null, and getMediaType and
 * getMedia_type return the same field.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StreamItemGraphInstagramSource extends AStreamItemSocialSource {

    /**
     * The JSON strings "IMAGE" and "VIDEO" map to constants of the same name, and those names are
     * also what the parceler writes and reads.
     */
    public enum MediaType {
        @SerializedName("IMAGE")
        IMAGE,
        @SerializedName("VIDEO")
        VIDEO;
    }

    @SerializedName("caption")
    @Nullable
    String caption;

    @SerializedName("permalink")
    @Nullable
    String link;

    @SerializedName("media_type")
    @Nullable
    MediaType media_type;

    @SerializedName("media_url")
    @Nullable
    String media_url;

    @SerializedName("thumbnail_url")
    @Nullable
    String thumbnailUrl;

    @Nullable
    public String getCaption() {
        return caption;
    }

    @Nullable
    public String getLink() {
        return link;
    }

    @Nullable
    public MediaType getMediaType() {
        return media_type;
    }

    @Nullable
    public MediaType getMedia_type() {
        return media_type;
    }

    @Nullable
    public String getMedia_url() {
        return media_url;
    }

    @Nullable
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
