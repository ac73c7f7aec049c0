/*
 * Holds one stream entry: the shared fields come straight from the item's JSON, while the payload
 * fields are marked @GsonIgnore and filled separately. The derived getters look across the
 * payloads in fixed orders. getSource takes the first non-null payload of its list for comments
 * and match minutes. getText and getExtractedLinkUrl ask social payloads first.
 * getExtractedVideoUrl falls back from the item's own URL to a video payload and then to a tweet's
 * media. No setter clears another payload, so when several are set, each getter's order decides
 * which one it reports.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.network.model.polls.PollSource;
import de.galvovio.core.util.gson.GsonIgnore;

import org.joda.time.DateTime;
import org.parceler.Parcel;

import java.util.Locale;

/**
 * One item of a stream (activities, match day, social, videos, galleries, news): the fields all
 * items share, and the one typed payload that JsonStreamItemAdapter reads from the item's "source"
 * according to its type. Fields stay package-private for StreamItemModel$$Parcelable.
 */
@Parcel
public class StreamItemModel {

    /**
     * Gson matches these constants by name unless they are annotated, and getTrackingString
     * derives from the name too. Renaming a constant therefore changes both the JSON value it
     * accepts and its tracking string.
     */
    public enum StreamItemType {
        NEWS, TWEET, FACEBOOK, GRAPH_INSTAGRAM, COMMENT, LINE_UP_COMPLETE, GOAL_EVENT, CARD_EVENT,
        TIME_TABLE_ACTION_EVENT, STATS, GALLERY, SUBSTITUTION_EVENT, INJURY_TIME_EVENT, VIDEO, POLL, IMAGE,
        MARKETING_ITEM, ATTENDANCE_FIGURE, CORNER, AD, MUSIC;

        /**
         * @return the name under which toggling this type is tracked, e.g. "news"
         */
        @NonNull
        public String getTrackingString() {
            // ROOT keeps the result independent of the device locale. For example, GRAPH_INSTAGRAM
            // gives "graph_instagram" and LINE_UP_COMPLETE gives "line_up_complete".
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * The social network account that published a social item.
     */
    @Parcel
    public static class SocialMediaAccount {
        /**
         * Filled from the item's "account" JSON object. Only username has a getter here, and
         * getAccountName reads name directly.
         */
        @SerializedName("id")
        String id;
        @SerializedName("group_id")
        String groupId;
        @SerializedName("name")
        String name;
        @SerializedName("full_name")
        String fullName;
        @SerializedName("username")
        String username;

        @Nullable
        public String getUsername() {
            return username;
        }
    }
    /**
     * The fields down to account are read from the item's own JSON under the names shown. A type
     * value that Gson does not recognise leaves type null.
     */
    @SerializedName("id")
    String id;
    @SerializedName("type")
    StreamItemType type;
    @SerializedName("published_at")
    DateTime publishedAt;
    @SerializedName("comment")
    String comment;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("image_width")
    Integer imageWidth;
    @SerializedName("image_height")
    Integer imageHeight;
    @SerializedName("video_url")
    String videoUrl;
    @SerializedName("profile_image_url")
    String profileImageUrl;
    @SerializedName("external_id")
    String externalId;
    @SerializedName("external_url")
    String externalUrl;
    @SerializedName("account")
    SocialMediaAccount account;

    // Payloads: JsonStreamItemAdapter fills the one of the item's type from its "source".
    @GsonIgnore
    StreamItemVideoSource videoPayload;
    @GsonIgnore
    StreamItemLineUpCompleteSource lineUpCompletePayload;
    @GsonIgnore
    StreamItemAttendanceSource attendancePayload;
    @GsonIgnore
    StreamItemCornerSource cornerPayload;
    @GsonIgnore
    StreamItemCardEventSource cardEventPayload;
    @GsonIgnore
    StreamItemFacebookSource facebookPayload;
    @GsonIgnore
    PollSource pollPayload;
    @GsonIgnore
    StreamItemGallerySource galleryPayload;
    @GsonIgnore
    StreamItemTwitterSource twitterPayload;
    @GsonIgnore
    StreamItemGraphInstagramSource graphInstagramPayload;
    @GsonIgnore
    StreamItemInjuryTimeEventSource injuryTimeEventPayload;
    @GsonIgnore
    StreamItemSubstitutionEventSource substitutionEventPayload;
    @GsonIgnore
    StreamItemGoalEventSource goalEventPayload;
    @GsonIgnore
    StreamItemStatsSource statsPayload;
    @GsonIgnore
    NewsItemModel newsPayload;
    @GsonIgnore
    StreamItemMatchdayImageSource imagePayload;
    @GsonIgnore
    StreamItemCommentSource commentPayload;
    @GsonIgnore
    StreamItemTimetableActionEventSource timetableActionEventPayload;
    @GsonIgnore
    StreamItemMarketingSource marketingPayload;

    /**
     * Leaves every field null, type included, so getExtractedSocialNetworkName returns null and
     * getSource finds nothing until fields are set.
     */
    public StreamItemModel() {
    }

    /**
     * Only the type is set, and with no payload getText, getSpecificComment and getMinutesElapsed
     * all return null.
     */
    public StreamItemModel(@NonNull StreamItemType type) {
        this.type = type;
    }

    /**
     * @return the account's user name, or "" when the item has none
     */
    @NonNull
    public String getAccountUsername() {
        // Example: an item without an account, or with an account lacking a username, gives ""
        // rather than null.
        return account == null || account.username == null ? "" : account.username;
    }

    /**
     * @return the payload of a social item (tweet, Facebook or Instagram post), else null
     */
    @Nullable
    public AStreamItemSocialSource getSocialPayload() {
        // Twitter is checked before Facebook and Instagram, and with none of the three set the
        // final return yields null.
        if (twitterPayload != null) {
            return twitterPayload;
        }
        if (facebookPayload != null) {
            return facebookPayload;
        }
        return graphInstagramPayload;
    }

    /**
     * @return the typed payload of this item, else null
     */
    @Nullable
    private IStreamItemSource getSource() {
        // Facebook comes before Twitter here, while getSocialPayload checks Twitter first, so an
        // item carrying both reports different payloads from the two methods. A new payload field
        // must be added to this list for getSpecificComment and getMinutesElapsed to see it.
        IStreamItemSource[] payloads = {videoPayload, lineUpCompletePayload, attendancePayload, cornerPayload,
                cardEventPayload, facebookPayload, pollPayload, galleryPayload, twitterPayload, graphInstagramPayload,
                injuryTimeEventPayload, substitutionEventPayload, goalEventPayload, statsPayload, newsPayload,
                imagePayload, commentPayload, timetableActionEventPayload, marketingPayload};
        for (IStreamItemSource payload : payloads) {
            if (payload != null) {
                return payload;
            }
        }
        return null;
    }

    /**
     * @return the comment of the payload, which the row shows as its text
     */
    @Nullable
    public String getSpecificComment() {
        IStreamItemSource source = getSource();
        // This is the payload's comment, not the item's own comment field that getComment returns.
        return source == null ? null : source.getComment();
    }

    /**
     * @return the text of the item: a post's text, a comment's title, else the payload's comment
     */
    @Nullable
    public String getText() {
        // Social and comment payloads are checked in this order and answer directly, so a tweet
        // with null text returns null without falling back to the payload comment.
        if (twitterPayload != null) {
            return twitterPayload.getText();
        }
        if (facebookPayload != null) {
            return facebookPayload.getMessage();
        }
        if (graphInstagramPayload != null) {
            return graphInstagramPayload.getCaption();
        }
        if (commentPayload != null) {
            return commentPayload.getTitle();
        }
        return getSpecificComment();
    }

    /**
     * @return the match minute of a match event, else null
     */
    @Nullable
    public Integer getMinutesElapsed() {
        IStreamItemSource source = getSource();
        // A null source also fails instanceof, so an item without a match-event payload gives
        // null.
        return source instanceof AStreamItemMatchEventSource
                ? ((AStreamItemMatchEventSource) source).getMinutesElapsed() : null;
    }

    /**
     * @return the display name of the account that published a social item
     */
    @Nullable
    public String getAccountName() {
        // Returns the account's name field, not its username or full name, and null when there is
        // no account.
        return account == null ? null : account.name;
    }

    /**
     * @return the social network's name of a social item, else null
     */
    @Nullable
    public String getExtractedSocialNetworkName() {
        // Chosen by type alone: an item of type TWEET returns "Twitter" even when no Twitter
        // payload is set, and a Twitter payload on an item of another type gives null.
        if (type == StreamItemType.TWEET) {
            return "Twitter";
        }
        if (type == StreamItemType.FACEBOOK) {
            return "Facebook";
        }
        return type == StreamItemType.GRAPH_INSTAGRAM ? "Instagram" : null;
    }

    /**
     * @return the link a Facebook post or an Instagram post points at, else null
     */
    @Nullable
    public String getExtractedLinkUrl() {
        // Facebook wins when both payloads are set; tweets and other items give null.
        if (facebookPayload != null) {
            return facebookPayload.getLink();
        }
        return graphInstagramPayload == null ? null : graphInstagramPayload.getLink();
    }

    /**
     * @return the item's video URL, else the first link of a video payload, else the first variant of a
     * tweet's video
     */
    @Nullable
    public String getExtractedVideoUrl() {
        // Trace: an item with no videoUrl, a video payload with an empty link array, and a tweet
        // whose first media item has variants gives that first variant's URL. Only the first media
        // item is inspected, so a video in a later one is not considered.
        if (videoUrl != null) {
            return videoUrl;
        }
        // A null or empty link array falls through to the tweet check instead of returning.
        if (videoPayload != null && videoPayload.getVideoLinks() != null && videoPayload.getVideoLinks().length > 0) {
            return videoPayload.getVideoLinks()[0].getUrl();
        }
        SocialExtendedEntities entities = twitterPayload == null ? null : twitterPayload.extendedEntities;
        if (entities == null || entities.getMedia() == null || entities.getMedia().isEmpty()) {
            return null;
        }
        SocialExtendedEntities.VideoInfo info = entities.getMedia().get(0).getVideo_info();
        // Only variant 0 is used, and a missing video_info or an empty variant list gives null.
        return info == null || info.getVariants() == null || info.getVariants().isEmpty()
                ? null : info.getVariants().get(0).getVideoUrl();
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public StreamItemType getType() {
        return type;
    }

    /**
     * Changing the type changes getExtractedSocialNetworkName at once but leaves every payload as
     * it was.
     */
    public void setType(@Nullable StreamItemType type) {
        this.type = type;
    }

    @Nullable
    public DateTime getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(@Nullable DateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    @Nullable
    public String getComment() {
        return comment;
    }

    /**
     * Sets the item's own comment. getSpecificComment and getText read the payload's comment
     * instead, so they are unaffected.
     */
    public void setComment(@Nullable String comment) {
        this.comment = comment;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(@Nullable Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Nullable
    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(@Nullable Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * getExtractedVideoUrl returns this field first when it is not null, ahead of any payload.
     */
    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Nullable
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(@Nullable String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    @Nullable
    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(@Nullable String externalId) {
        this.externalId = externalId;
    }

    @Nullable
    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(@Nullable String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * Unlike the other fields, account has no setter, so code outside this package can only read
     * it.
     */
    @Nullable
    public SocialMediaAccount getAccount() {
        return account;
    }

    @Nullable
    public StreamItemVideoSource getVideoPayload() {
        return videoPayload;
    }

    /**
     * Setters do not clear other payloads. If a payload earlier in getSource's list is set, the
     * new one is not what getSpecificComment reads.
     */
    public void setVideoPayload(@Nullable StreamItemVideoSource videoPayload) {
        this.videoPayload = videoPayload;
    }

    @Nullable
    public StreamItemLineUpCompleteSource getLineUpCompletePayload() {
        return lineUpCompletePayload;
    }

    public void setLineUpCompletePayload(@Nullable StreamItemLineUpCompleteSource lineUpCompletePayload) {
        this.lineUpCompletePayload = lineUpCompletePayload;
    }

    @Nullable
    public StreamItemAttendanceSource getAttendancePayload() {
        return attendancePayload;
    }

    public void setAttendancePayload(@Nullable StreamItemAttendanceSource attendancePayload) {
        this.attendancePayload = attendancePayload;
    }

    @Nullable
    public StreamItemCornerSource getCornerPayload() {
        return cornerPayload;
    }

    public void setCornerPayload(@Nullable StreamItemCornerSource cornerPayload) {
        this.cornerPayload = cornerPayload;
    }

    @Nullable
    public StreamItemCardEventSource getCardEventPayload() {
        return cardEventPayload;
    }

    public void setCardEventPayload(@Nullable StreamItemCardEventSource cardEventPayload) {
        this.cardEventPayload = cardEventPayload;
    }

    @Nullable
    public StreamItemFacebookSource getFacebookPayload() {
        return facebookPayload;
    }

    public void setFacebookPayload(@Nullable StreamItemFacebookSource facebookPayload) {
        // A Facebook payload makes getExtractedLinkUrl use its link, ahead of any Instagram
        // payload.
        this.facebookPayload = facebookPayload;
    }

    @Nullable
    public PollSource getPollPayload() {
        return pollPayload;
    }

    public void setPollPayload(@Nullable PollSource pollPayload) {
        this.pollPayload = pollPayload;
    }

    @Nullable
    public StreamItemGallerySource getGalleryPayload() {
        return galleryPayload;
    }

    public void setGalleryPayload(@Nullable StreamItemGallerySource galleryPayload) {
        this.galleryPayload = galleryPayload;
    }

    @Nullable
    public StreamItemTwitterSource getTwitterPayload() {
        return twitterPayload;
    }

    public void setTwitterPayload(@Nullable StreamItemTwitterSource twitterPayload) {
        // A Twitter payload takes precedence in getSocialPayload and getText, and its media feed
        // the last step of getExtractedVideoUrl.
        this.twitterPayload = twitterPayload;
    }

    @Nullable
    public StreamItemGraphInstagramSource getGraphInstagramPayload() {
        return graphInstagramPayload;
    }

    public void setGraphInstagramPayload(@Nullable StreamItemGraphInstagramSource graphInstagramPayload) {
        this.graphInstagramPayload = graphInstagramPayload;
    }

    @Nullable
    public StreamItemInjuryTimeEventSource getInjuryTimeEventPayload() {
        return injuryTimeEventPayload;
    }

    public void setInjuryTimeEventPayload(@Nullable StreamItemInjuryTimeEventSource injuryTimeEventPayload) {
        this.injuryTimeEventPayload = injuryTimeEventPayload;
    }

    @Nullable
    public StreamItemSubstitutionEventSource getSubstitutionEventPayload() {
        return substitutionEventPayload;
    }

    public void setSubstitutionEventPayload(@Nullable StreamItemSubstitutionEventSource substitutionEventPayload) {
        this.substitutionEventPayload = substitutionEventPayload;
    }

    @Nullable
    public StreamItemGoalEventSource getGoalEventPayload() {
        return goalEventPayload;
    }

    public void setGoalEventPayload(@Nullable StreamItemGoalEventSource goalEventPayload) {
        this.goalEventPayload = goalEventPayload;
    }

    @Nullable
    public StreamItemStatsSource getStatsPayload() {
        return statsPayload;
    }

    public void setStatsPayload(@Nullable StreamItemStatsSource statsPayload) {
        this.statsPayload = statsPayload;
    }

    @Nullable
    public NewsItemModel getNewsPayload() {
        return newsPayload;
    }

    public void setNewsPayload(@Nullable NewsItemModel newsPayload) {
        this.newsPayload = newsPayload;
    }

    @Nullable
    public StreamItemMatchdayImageSource getImagePayload() {
        return imagePayload;
    }

    public void setImagePayload(@Nullable StreamItemMatchdayImageSource imagePayload) {
        this.imagePayload = imagePayload;
    }

    @Nullable
    public StreamItemCommentSource getCommentPayload() {
        return commentPayload;
    }

    public void setCommentPayload(@Nullable StreamItemCommentSource commentPayload) {
        // When no social payload is set, getText returns a comment payload's title, not its
        // comment.
        this.commentPayload = commentPayload;
    }

    @Nullable
    public StreamItemTimetableActionEventSource getTimetableActionEventPayload() {
        return timetableActionEventPayload;
    }

    public void setTimetableActionEventPayload(@Nullable StreamItemTimetableActionEventSource timetableActionEventPayload) {
        this.timetableActionEventPayload = timetableActionEventPayload;
    }

    @Nullable
    public StreamItemMarketingSource getMarketingPayload() {
        return marketingPayload;
    }

    /**
     * Marketing is the last entry in getSource's list, so its comment is used only when every
     * other payload is null.
     */
    public void setMarketingPayload(@Nullable StreamItemMarketingSource marketingPayload) {
        this.marketingPayload = marketingPayload;
    }
}
