/*
 * Holds an image entry from a JSON response, mapped by Gson through the SerializedName keys and
 * marked for Parceler so it can travel in Android parcels. The nested TeaserImage carries the
 * preview image's size and address.
 */
package de.galvovio.core.network.model;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.model.stream.AStreamItemSource;

import org.parceler.Parcel;

@Parcel
public class ImageFile extends AStreamItemSource {

    /**
     * Package-private, like url, so the parcel wrapper in this package can set it directly, while
     * outside callers read it through getHandle.
     */
    @SerializedName("handle")
    String handle;

    @SerializedName("keywords")
    public FileListModelResponse.FileListKeyword[] keywords;

    @SerializedName("locale")
    public String locale;

    /**
     * The field name differs from the JSON key teaser_image; the annotation does the mapping.
     */
    @SerializedName("teaser_image")
    public TeaserImage teaseImage;

    @SerializedName("url")
    String url;

    public String getHandle() {
        return handle;
    }

    public FileListModelResponse.FileListKeyword[] getKeywords() {
        return keywords;
    }

    public String getLocale() {
        return locale;
    }

    public TeaserImage getTeaseImage() {
        return teaseImage;
    }

    public String getUrl() {
        return url;
    }

    @Parcel
    public static class TeaserImage {

        @SerializedName("height")
        public int height;

        @SerializedName("url")
        public String url;

        @SerializedName("width")
        public int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }
    }
}
