/*
 * Model for media attached to a social stream item, filled by Gson from JSON and marked with
 * @Parcel for Parceler. The nesting runs media, then each item's video_info, then its variants,
 * each carrying url, content_type and bitrate. Fields are package-private, so the converters in
 * this package assign them directly. Fields without @SerializedName take their Gson key from the
 * field name under the configured naming policy.
 */
package de.galvovio.core.network.model.stream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SocialExtendedEntities {

    @Parcel
    public static class Variants {
        @SerializedName("content_type")
        String contentType;
        @SerializedName("url")
        String videoUrl;
        /**
         * No annotation; a primitive int, so a missing key leaves 0 rather than null.
         */
        int bitrate;

        public int getBitrate() {
            return bitrate;
        }

        public String getContentType() {
            return contentType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    @Parcel
    public static class VideoInfo {
        @SerializedName("variants")
        List<Variants> variants;

        public List<Variants> getVariants() {
            return variants;
        }
    }

    @Parcel
    public static class SocialStreamMedia {
        String media_url_https;
        String type;
        @SerializedName("video_info")
        VideoInfo video_info;

        public String getMedia_url_https() {
            return media_url_https;
        }

        public String getType() {
            return type;
        }

        public VideoInfo getVideo_info() {
            return video_info;
        }
    }

    @SerializedName("media")
    List<SocialStreamMedia> media;

    public List<SocialStreamMedia> getMedia() {
        return media;
    }

}
