/*
 * Carries a marketing item of the match stream, with its name, link, image URL and image size, as
 * public fields that Gson fills from the JSON keys shown.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StreamItemMarketingSource extends AStreamItemSource {

    /**
     * imageHeight and imageWidth are primitive ints, so they read 0 when the JSON omits them.
     */
    @SerializedName("image_height")
    public int imageHeight;

    @SerializedName("image_url")
    @Nullable
    public String imageUrl;

    @SerializedName("name")
    @Nullable
    public String name;

    @SerializedName("url")
    @Nullable
    public String url;

    @SerializedName("image_width")
    public int imageWidth;

    public StreamItemMarketingSource() {
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

}
