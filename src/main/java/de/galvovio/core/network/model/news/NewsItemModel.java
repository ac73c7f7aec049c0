/*
 * Holds one news entry parsed from JSON by Gson field names and parceled with Parceler, adding
 * display helpers over its raw fields. Plain getters return fields as stored.
 * getLocalizedCategory, getPublishedAt, getTeaserImageUrl and getTeaserTitle derive values and
 * cope with a missing teaser, missing images or a missing category. NewsTeaser carries the title,
 * text and images shown in the preview.
 */
package de.galvovio.core.network.model.news;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.model.stream.AStreamItemSource;
import de.galvovio.core.util.LocaleUtils;
import de.galvovio.core.util.Util;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class NewsItemModel extends AStreamItemSource {

    @SerializedName("teaser")
    NewsTeaser teaser;
    @SerializedName("components")
    ArrayList<NewsComponent> components;
    @SerializedName("keywords")
    String[] keywords;
    @SerializedName("state")
    String state;
    @SerializedName("category")
    String category;
    @SerializedName("category_id")
    Integer categoryId;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("published_at")
    String publishedAt;
    @SerializedName("locale")
    String locale;
    @SerializedName("url")
    String url;

    /**
     * These two flags carry no SerializedName, so Gson maps them by field name; they are parceled
     * as 1 or 0.
     */
    boolean isPromoted;
    boolean isSticky;

    @Nullable
    public ArrayList<NewsComponent> getComponents() {
        return components;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    @NonNull
    public String getLocalizedCategory() {
        // A null category is passed on as the empty string, so the lookup always gets a non-null
        // key.
        return LocaleUtils.Companion.getInstance().getLocalizedString(category != null ? category : "");
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public DateTime getPublishedAt() {
        // Parsed on each call with Joda-Time's DateTime.parse, which throws
        // IllegalArgumentException if the stored text is not a recognised date-time.
        if (this.publishedAt != null) {
            return DateTime.parse(this.publishedAt);
        } else {
            return null;
        }
    }

    @Nullable
    public NewsTeaser getTeaser() {
        return teaser;
    }

    @Nullable
    public String getTeaserImageUrl() {
        if (teaser == null) return null;
        // Only the image at index 0, taken through Util.getOrNull, is considered. A non-empty
        // direct image URL wins, otherwise the large variant from its size data, otherwise null.
        NewsComponentImage newsImage = Util.getOrNull(teaser.images, 0);
        if (newsImage == null) return null;
        if (!TextUtils.isEmpty(newsImage.getImageUrl())) {
            return newsImage.getImageUrl();
        } else if (newsImage.getSize() != null) {
            return newsImage.getSize().getLargeSize();
        }
        return null;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getTeaserTitle() {
        // Returns "" when the teaser is missing; otherwise the title passes through Util.orEmpty.
        if (teaser == null) return "";
        return Util.orEmpty(teaser.getTitle());
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewsItemModel: ");
        sb.append("category: ").append(category).append(", ");
        sb.append("teaser title: ").append(teaser != null ? teaser.title : null).append(", ");
        sb.append("createdAt: ").append(getCreatedAt()).append(", ");
        // A null component list is reported as size 0.
        sb.append("components: ").append(getComponents() != null ? getComponents().size() : 0);
        return sb.toString();
    }

    @Parcel
    public static class NewsTeaser {
        @SerializedName("text")
        @Nullable
        String text;
        @SerializedName("title")
        @Nullable
        String title;
        @SerializedName("text_original")
        @Nullable
        String textOriginal;
        @SerializedName("images")
        @Nullable
        NewsComponentImage[] images;

        @Nullable
        public NewsComponentImage[] getImages() {
            return images;
        }

        @Nullable
        public String getText() {
            return text;
        }

        @Nullable
        public String getTextOriginal() {
            return textOriginal;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

    }

}
