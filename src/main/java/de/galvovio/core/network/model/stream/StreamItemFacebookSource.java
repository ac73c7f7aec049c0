/*
 * Gson-mapped social post that adds a link, a message, picture URLs and a type, all nullable, to
 * its inherited social source fields; it is marked for Parceler.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StreamItemFacebookSource extends AStreamItemSocialSource {

    @SerializedName("link")
    @Nullable
    String link;

    @SerializedName("message")
    @Nullable
    String message;

    /**
     * The JSON key full_picture feeds pictureUrl, while picture feeds thumbnailUrl. Field names
     * differ from the keys, so check the annotation before changing either.
     */
    @SerializedName("full_picture")
    @Nullable
    String pictureUrl;

    @SerializedName("picture")
    @Nullable
    String thumbnailUrl;

    @SerializedName("type")
    @Nullable
    String type;

    @Nullable
    public String getLink() {
        return link;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getPictureUrl() {
        return pictureUrl;
    }

    @Nullable
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Nullable
    public String getType() {
        return type;
    }
}
