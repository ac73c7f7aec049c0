/*
 * Holds one video item of the stream as bound from JSON by Gson through @SerializedName,
 * transferable both through the Parceler @Parcel wrappers and through Java Serializable. Every
 * field may be null, and each of the nested PreviewImages, EmbedCode and VideoLink types carries a
 * single string. The fields are package-private because the Parcelable wrappers in this package
 * set them directly.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class StreamItemVideoSource extends AStreamItemSource implements Serializable {

    @SerializedName("title")
    @Nullable
    String title;

    @SerializedName("description")
    @Nullable
    String description;

    @SerializedName("duration")
    @Nullable
    String duration;

    @SerializedName("published_at")
    @Nullable
    DateTime publishedAt;

    @SerializedName("preview_images")
    @Nullable
    PreviewImages previewImages;

    @SerializedName("embed_codes")
    @Nullable
    EmbedCode[] embedCodes;

    @SerializedName("video_links")
    @Nullable
    VideoLink[] videoLinks;

    /**
     * Unlike the snake_case keys above, this key is camelCase, so the JSON must spell it exactly
     * as sourceType.
     */
    @SerializedName("sourceType")
    @Nullable
    String sourceType;


    @Nullable
    public String getLargeImageUrl2() {
        // Returns null when previewImages is absent instead of throwing; otherwise it returns the
        // nested large image URL, which may itself be null.
        return (previewImages == null) ? null : previewImages.largeImageUrl;
    }

    @Nullable
    public DateTime getPublishedAt() {
        return publishedAt;
    }

    @Nullable
    public String getSourceType() {
        return sourceType;
    }

    @Nullable
    public VideoLink[] getVideoLinks() {
        // Returns the array itself, so changes a caller makes to its elements reach this object.
        return videoLinks;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /*
    * Child classes
    */

    @Parcel
    public static class PreviewImages implements Serializable {

        /**
         * Bound to the JSON key large inside preview_images.
         */
        @SerializedName("large")
        @Nullable
        String largeImageUrl;

        @Nullable
        public String getLargeImageUrl() {
            return largeImageUrl;
        }
    }

    @Parcel
    public static class EmbedCode implements Serializable {

        @SerializedName("code")
        @Nullable
        String code;

        @Nullable
        public String getCode() {
            return code;
        }
    }

    @Parcel
    public static class VideoLink implements Serializable {

        @SerializedName("url")
        @Nullable
        String url;

        @Nullable
        public String getUrl() {
            return url;
        }
    }
}
