/*
 * Holds one Twitter post of the stream as bound from JSON by Gson through @SerializedName, and
 * carried through Parcels by the Parceler @Parcel wrappers, which read and write its
 * package-private fields directly. getName and getStreamMediaType reduce the optional user and
 * media data to single values, falling back when that data is absent.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StreamItemTwitterSource extends AStreamItemSocialSource {

    @SerializedName("text")
    @Nullable
    String text;

    @SerializedName("user")
    @Nullable
    TwitterUser user;

    @SerializedName("retweet_count")
    int retweetCount;

    @SerializedName("retweeted")
    boolean retweeted;

    @SerializedName("favorited")
    boolean favorited;

    @SerializedName("favorite_count")
    int favoriteCount;

    @SerializedName("extended_entities")
    @Nullable
    SocialExtendedEntities extendedEntities;

    @NonNull
    public String getName() {
        String userName = "";
        // Prefers name, then screenName, else an empty string, so callers never get null. For
        // example, with name null and screenName set, screenName is returned; with user null, the
        // empty string is returned.
        if (user != null) {
            if (user.getName() != null) {
                userName = user.getName();
            } else if (user.getScreenName() != null) {
                userName = user.getScreenName();
            }
        }

        return userName;
    }

    @Nullable
    public String getStreamMediaType() {
        if (extendedEntities != null) {
            List<SocialExtendedEntities.SocialStreamMedia> mediaList = extendedEntities.getMedia();

            // Only the first media entry's type is reported. A null or empty list and missing
            // entities all give null.
            if (mediaList != null && !mediaList.isEmpty()) {
                return mediaList.get(0).getType();
            }
        }

        return null;
    }

    @Nullable
    public String getText() {
        return text;
    }

    /*
     * Child classes
     */

    @Parcel
    static class TwitterUser {
        /**
         * Kept package-private because StreamItemTwitterSource$TwitterUser$$Parcelable in this
         * package sets it directly.
         */
        @SerializedName("name")
        @Nullable
        String name;

        @SerializedName("screen_name")
        @Nullable
        String screenName;

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getScreenName() {
            return screenName;
        }
    }
}
