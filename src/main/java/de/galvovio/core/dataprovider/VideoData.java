/*
 * Keeps one VideoDataItem per video id, creating it on first request and reusing it afterwards.
 * Each new item is set up with the context, network, messaging client, storage and configuration
 * objects that this module holds, and is then cached in a map. An item loads its Video by passing
 * its id to the network, and reports changes through the two event classes defined here.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.Video;

import java.util.HashMap;
import java.util.Map;

public class VideoData extends BaseDataSubModule {

    /**
     * Cache keyed by video id; getOrCreateItem adds entries, and nothing in this class removes
     * them.
     */
    private Map<Integer, VideoDataItem> items = new HashMap<>();

    /**
     *
     * Returns the {@link VideoDataItem} for the given {@code videoId} and will automatically create one if required.
     *
     * @param videoId the id of the video
     * @return the data item, never {@code null}
     */
    @NonNull
    public VideoDataItem getOrCreateItem(@NonNull final Integer videoId) {

        VideoDataItem videoDataItem = this.items.get(videoId);

        if (videoDataItem == null) {

            videoDataItem = new VideoDataItem(videoId);
            // Setup happens before the item is stored, so any item later found in the map already
            // has these dependencies.
            videoDataItem.setUp(this.applicationContext, this.network, this.cloudMessagingClient, this.locationsFactory, this.dataStorage, this.clubConfig, this.dataConfig, this.appConfig);
            this.items.put(videoId, videoDataItem);

        }

        return videoDataItem;

    }

    public static class VideoLoadingStateChangedEvent {
        VideoLoadingStateChangedEvent(@NonNull final Integer videoId) {

        }

    }


    public static class VideoDataChangedEvent {
        VideoDataChangedEvent(@NonNull final Integer videoId) {

        }

    }

    /**
     * Loads a single Video: requestData asks the network for the stored id, and the base class
     * receives a new event object on every call to the event getters.
     */
    public static class VideoDataItem extends AData<Video> {

        @NonNull
        private final Integer videoId;

        VideoDataItem(@NonNull final Integer videoId) {

            this.videoId = videoId;

        }

        @Override
        protected void requestData(@NonNull final Network network, @NonNull final IRequestCallback<Video> callback) {
            network.getVideo(this.videoId, callback);
        }

        @NonNull
        @Override
        protected VideoDataChangedEvent getUpdateEvent() {
            return new VideoDataChangedEvent(this.videoId);
        }

        @NonNull
        @Override
        protected VideoLoadingStateChangedEvent getLoadingEvent() {
            return new VideoLoadingStateChangedEvent(this.videoId);
        }

        @Nullable
        @Override
        protected Class<Video> getDataClass() {
            return Video.class;
        }
    }

}
