/*
 * Loads one news item by id and exposes it together with any load error. selectNews pushes an id
 * into selectedNewsId, and switchMap swaps in the repository's LiveData for that id. map then
 * turns each resource into the item or null and writes failures into errorMessage. No request is
 * made until selectedNews has an active observer.
 */
package de.valvator.android.screens.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.NewsDetailsRepository

class NewsDetailsViewModel : ViewModel() {

    private val selectedNewsId = MutableLiveData<Int?>()

    val errorMessage = MutableLiveData<String>()

    /**
     * A null id yields a LiveData that never emits, so selectedNews gets no value.
     */
    private val selectedNewsResource = selectedNewsId.switchMap { newsId ->
        if (newsId == null) {
            MutableLiveData()
        } else {
            // This is cleared before the new request so that an error from the previous id is not
            // shown for this one.
            errorMessage.value = null
            NewsDetailsRepository.getNews(newsId)
        }
    }

    val selectedNews = selectedNewsResource.map { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> resource.data
            ResourceStatus.ERROR -> {
                // A missing message becomes "" so that observers still see a failure.
                errorMessage.value = resource.message ?: ""
                FirebaseCrashlytics.getInstance().recordException(
                    Exception(
                        "${javaClass.name}: Failed to fetch ${selectedNewsId.value}. ${resource.message}"
                    )
                )
                null
            }
            ResourceStatus.LOADING -> null
        }
    }

    fun selectNews(newsId: Int) {
        selectedNewsId.value = newsId
    }
}
