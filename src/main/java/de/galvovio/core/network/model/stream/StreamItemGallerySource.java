/*
 * Holds one gallery entry of the content stream. Gson fills it from the JSON keys named in
 * @SerializedName, and because it is marked @Parcel, StreamItemGallerySource$$Parcelable reads and
 * sets its package-private fields directly. Apart from imageCount every field may be null, and the
 * getters simply return the fields.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class StreamItemGallerySource extends AStreamItemSource {

    @SerializedName("created_at")
    @Nullable
    DateTime createdAt;
    @SerializedName("description")
    @Nullable
    String description;
    /**
     * imageCount is a primitive int, so when the images_count key is missing it stays at 0 rather
     * than becoming null.
     */
    @SerializedName("images_count")
    int imageCount;
    @SerializedName("images")
    @Nullable
    List<GalleryImageSource> images;
    @SerializedName("teaser_images")
    @Nullable
    List<GalleryImageSource> teaserImages;
    @SerializedName("title")
    @Nullable
    String title;

    @Nullable
    public DateTime getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getImageCount() {
        return imageCount;
    }

    @Nullable
    public List<GalleryImageSource> getImages() {
        return images;
    }

    @Nullable
    public List<GalleryImageSource> getTeaserImages() {
        return teaserImages;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
