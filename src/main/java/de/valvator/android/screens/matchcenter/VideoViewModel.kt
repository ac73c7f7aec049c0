/*
 * Holds a video id in LiveData and maps it to a video loaded from the repository;
 * showPlayVideoButton is fed from the same id. The repository is unregistered when the view model
 * is cleared, so results are not expected after onCleared.
 */
package de.valvator.android.screens.matchcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.model.news.Video
import de.valvator.android.data.repositories.VideoRepository

class VideoViewModel : ViewModel() {

    private val repository = VideoRepository()
    private val videoId = MutableLiveData<String>()

    // The play button stays hidden whatever video id is set
    val showPlayVideoButton: LiveData<Boolean> = videoId.map { false }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared so the repository is released as the last step of teardown.
        repository.unregister()
    }

    fun setVideoId(id: String) {
        videoId.value = id
    }

    fun loadVideo(): LiveData<Video> {
        // An empty id maps to no source, so the result emits nothing until a non-empty id is set.
        // Each call builds a new switchMap, so callers should observe one returned LiveData rather
        // than calling again per id.
        return videoId.switchMap { if (it.isNotEmpty()) repository.getVideoById(it) else null }
    }
}
