/*
 * Gson model of one video: its scalar metadata plus nested blocks for playable sources, outbound
 * links, embed codes, a cover image and preview images. Getters expose only part of it (id, title,
 * publish time, source type, links, cover and preview images), while the rest stays
 * package-private. The nullability annotations mark which keys may be missing, but they are not
 * checked at runtime.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class Video {

    /**
     * One playable stream; url, format and quality may each be null.
     */
    public static class VideoSource {

        @SerializedName("url")
        @Nullable
        String url;

        @SerializedName("format")
        @Nullable
        String format;

        @SerializedName("quality")
        @Nullable
        String quality;

    }

    /**
     * A link to the video elsewhere; only its url has a getter.
     */
    public static class VideoLink {

        @SerializedName("url")
        @Nullable
        String url;

        @SerializedName("target")
        @Nullable
        String target;

        public @Nullable String getUrl() {
            return url;
        }

    }

    /**
     * Embeddable snippet with target, format and quality, all nullable.
     */
    public static class EmbedCode {

        @SerializedName("code")
        @Nullable
        String code;

        @SerializedName("target")
        @Nullable
        String target;

        @SerializedName("format")
        @Nullable
        String format;

        @SerializedName("quality")
        @Nullable
        String quality;

    }

    /**
     * Cover art in three sizes; only the large one has a getter, and it may be null.
     */
    public static class CoverImage {

        @SerializedName("small")
        @Nullable
        String small;

        @SerializedName("medium")
        @Nullable
        String medium;

        @SerializedName("large")
        @Nullable
        String large;

        public @Nullable String getLarge() {
            return large;
        }

    }

    /**
     * Preview images; only the thumbnail is exposed.
     */
    public static class PreviewImages {

        @SerializedName("thumbnail")
        @Nullable
        String thumbnail;

        @SerializedName("medium")
        @Nullable
        String medium;

        @SerializedName("large")
        @Nullable
        String large;

        public @Nullable String getThumbnail() {
            return thumbnail;
        }

    }

    @SerializedName("id")
    int id;

    @SerializedName("title")
    @NonNull
    String title;

    @SerializedName("description")
    @Nullable
    String description;

    /**
     * getPublishedAt returns this Joda DateTime as is.
     */
    @SerializedName("published_at")
    @NonNull
    DateTime publishedAt;

    /**
     * Boxed, so a missing duration stays null instead of 0.
     */
    @SerializedName("duration")
    @Nullable
    Integer duration;

    @SerializedName("position")
    @Nullable
    Integer position;

    @SerializedName("categories")
    @NonNull
    String[] categories;

    @SerializedName("locale")
    @Nullable
    String locale;

    @SerializedName("keywords")
    @Nullable
    String[] keywords;

    @SerializedName("external_view_count")
    @Nullable
    Integer externalViewCount;

    @SerializedName("match_id")
    @Nullable
    Integer matchId;

    @SerializedName("ranking")
    @Nullable
    Integer ranking;

    @SerializedName("protected")
    @Nullable
    Boolean protectedVideo;

    @SerializedName("source_type")
    @NonNull
    String sourceType;

    @SerializedName("preview_images")
    @Nullable
    PreviewImages previewImages;

    @SerializedName("cover_image")
    @Nullable
    CoverImage coverImage;

    @SerializedName("video_links")
    @NonNull
    VideoLink[] videoLinks;

    @SerializedName("embed_codes")
    @NonNull
    EmbedCode[] embedCodes;

    @SerializedName("video_sources")
    @Nullable
    VideoSource[] videoSources;

    public @Nullable CoverImage getCoverImage() {
        return coverImage;
    }

    public int getId() {
        return id;
    }

    public @Nullable PreviewImages getPreviewImages() {
        return previewImages;
    }

    public @NonNull DateTime getPublishedAt() {
        return publishedAt;
    }

    public @NonNull String getSourceType() {
        return sourceType;
    }

    public @NonNull String getTitle() {
        return title;
    }

    public @NonNull
    VideoLink[] getVideoLinks() {
        return videoLinks;
    }

}
