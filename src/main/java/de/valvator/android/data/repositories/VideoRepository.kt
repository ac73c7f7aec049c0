/*
 * Converts network video models into app Video objects and publishes them through LiveData. The
 * instance registers itself on the event bus when constructed, so every NewsChangedEvent reloads
 * the video stream from Data. unregister must be called when the repository is discarded to stop
 * those deliveries. Single videos are looked up by numeric id and posted into one shared LiveData.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.valvator.android.data.model.news.Video
import de.valvator.android.data.model.news.VideoSourceType
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.IRefreshCallback
import de.galvovio.core.dataprovider.events.NewsChangedEvent
import de.galvovio.core.network.model.Video as NetworkVideo
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.Instant

class VideoRepository {
    private val refreshCallbacks = ArrayList<IRefreshCallback>()

    private val videos = MutableLiveData<List<Video>>()
    private val singleVideo = MutableLiveData<Video>()

    init {
        Bus.register(this)
    }

    /**
     * Returns null when the video has no preview thumbnail, through the elvis return inside the
     * argument list; the first video link supplies the URL.
     */
    private fun toVideo(video: NetworkVideo): Video? {
        return Video(
            video.getId().toString(),
            Instant.ofEpochMilli(video.getPublishedAt().getMillis()),
            video.getTitle(),
            video.getPreviewImages()?.getThumbnail() ?: return null,
            video.getCoverImage()?.getLarge(),
            video.getVideoLinks().getOrNull(0)?.getUrl().toString(),
            toSourceType(video.getSourceType())
        )
    }

    /**
     * Gives null when the payload or its id, publish time, title or large image is missing, so
     * loadVideos can drop the item; stream items get no cover image here.
     */
    private fun toStreamVideo(video: StreamItemModel): Video? {
        return Video(
            video.videoPayload?.getId() ?: return null,
            Instant.ofEpochMilli(video.videoPayload?.publishedAt?.millis ?: return null),
            video.videoPayload?.title ?: return null,
            video.videoPayload?.largeImageUrl2 ?: return null,
            null,
            video.videoPayload?.videoLinks?.getOrNull(0)?.url.toString(),
            toSourceType(video.videoPayload?.sourceType)
        )
    }

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any other text, such as "YouTube", maps to
         * UNKNOWN.
         */
        fun toSourceType(
            sourceType: String?
        ): VideoSourceType {
            return when (sourceType) {
                "youtube" -> VideoSourceType.YOUTUBE
                "custom" -> VideoSourceType.CUSTOM
                else -> VideoSourceType.UNKNOWN
            }
        }
    }

    private fun loadVideos() {
        // A null item list counts as empty, and items that fail conversion are skipped, so the
        // posted list can be shorter than the stream.
        val videositem = Data.getVideoStream().items.orEmpty().mapNotNull {
            toStreamVideo(it)
        }
        L.log("/// post ${videositem.size} videos")
        videos.postValue(videositem)
    }

    fun getVideoById(videoId: String): LiveData<Video> {
        // videoId must parse as an Int, otherwise toInt throws NumberFormatException.
        val video = Data.getVideo().getOrCreateItem(videoId.toInt()).data
        if (video != null) {
            // Every id shares singleVideo, so a later lookup replaces what observers of an earlier
            // one see.
            singleVideo.postValue(toVideo(video))
            return singleVideo
        }
        // With no data for the id, nothing is posted and observers keep the previous value.
        return singleVideo
    }

    fun unregister() {
        Bus.unregister(this)
    }

    @Subscribe
    fun onVideosChanged(event: NewsChangedEvent) {
        L.log("/// VideosChangedEvent")
        loadVideos()
    }

    private inner class RefreshCallback : IRefreshCallback {
        override fun onRefreshResult(success: Boolean) {
            // Removes itself before reloading, and reloads whether or not the refresh succeeded.
            refreshCallbacks.remove(this)
            loadVideos()
        }
    }
}
