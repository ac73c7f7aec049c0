/*
 * Wires image galleries and a muted video view for news screens. Both gallery adapters follow the
 * same sequence: look up a RecyclerView and a CircleIndicator2 in the parent by id, set a new list
 * adapter, and attach a PagerSnapHelper so swipes settle on one page. They then submit the URLs
 * and hand the snap helper to the indicator. Tapping a news gallery image navigates to the zoom
 * screen with all URLs plus the tapped one.
 */
package de.valvator.android.bindingadapter

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.databinding.BindingAdapter
import androidx.navigation.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.R
import de.valvator.android.data.model.news.Image
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.news.NewsGalleryAdapter
import de.valvator.android.screens.news.ZoomImageAdapter
import de.valvator.android.screens.zoomimage.ZoomImageActivityDirections
import me.relex.circleindicator.CircleIndicator2

@BindingAdapter("imageGallery")
fun bindNewsGallery(parent: ViewGroup, images: List<Image>?) {
    if (images == null) return
    val recyclerView = parent.findViewById<RecyclerView>(R.id.newsDetailsImages)
    val indicatorView = parent.findViewById<CircleIndicator2>(R.id.indicator)
    val pagerSnapHelper = PagerSnapHelper()
    val imageUrls = images.map { it.contentUrl }
    val itemClickListener = object : ItemClickListener {
        override fun onItemClick(clickedView: View, clickedItem: Any) {
            // Clicks on items that are not String URLs are ignored.
            val selectedImage = clickedItem as? String ?: return
            val action = ZoomImageActivityDirections.actionZoomImage(imageUrls.toTypedArray(), selectedImage)
            parent.findNavController().navigate(action)
        }
    }
    val newsGalleryAdapter = NewsGalleryAdapter(itemClickListener)

    recyclerView.adapter = newsGalleryAdapter
    // Attaching a snap helper to a RecyclerView that already has an OnFlingListener throws
    // IllegalStateException. This guard keeps the existing helper on a rebind.
    if (recyclerView.onFlingListener == null) pagerSnapHelper.attachToRecyclerView(recyclerView)

    newsGalleryAdapter.submitList(imageUrls)
    indicatorView.attachToRecyclerView(recyclerView, pagerSnapHelper)
}

@BindingAdapter(value = ["imageUrls", "selectedImageUrl"], requireAll = true)
fun bindZoomImageGallery(parent: ViewGroup, imageUrls: List<String>?, selectedImageUrl: String?) {
    if (imageUrls == null || selectedImageUrl == null) return
    val recyclerView = parent.findViewById<RecyclerView>(R.id.zoomImageGallery)
    val indicatorView = parent.findViewById<CircleIndicator2>(R.id.indicator)
    val pagerSnapHelper = PagerSnapHelper()
    val zoomImageAdapter = ZoomImageAdapter()

    recyclerView.adapter = zoomImageAdapter
    if (recyclerView.onFlingListener == null) pagerSnapHelper.attachToRecyclerView(recyclerView)

    zoomImageAdapter.submitList(imageUrls)
    indicatorView.attachToRecyclerView(recyclerView, pagerSnapHelper)

    // indexOf returns -1 when the selected URL is not in the list, and then no scroll happens.
    val scrollPosition = imageUrls.indexOf(selectedImageUrl)
    if (scrollPosition > -1) recyclerView.scrollToPosition(scrollPosition)
}

@BindingAdapter(value = ["videoUrl", "isPlaybackEnabled"], requireAll = true)
fun bindVideoPlayback(videoView: VideoView, videoUrl: String?, isPlaybackEnabled: Boolean?) {
    if (videoUrl == null) return
    if (isPlaybackEnabled == null) return

    // The path and the muting listener are set on every binding; muting takes effect once the
    // player is prepared.
    videoView.setVideoPath(videoUrl)
    videoView.setOnPreparedListener {
        muteVideoPlayer(it)
    }

    // An empty URL stops playback even when playback is enabled.
    if (isPlaybackEnabled && videoUrl.isNotEmpty()) {
        videoView.start()
    } else {
        videoView.stopPlayback()
    }
}

/**
 * Sets both the left and right channel volumes to zero.
 */
private fun muteVideoPlayer(mediaPlayer: MediaPlayer) {
    val volume = 0f
    mediaPlayer.setVolume(volume, volume)
}
