/*
 * Each call builds a new LiveData for one news item. It gives the
 * NetworkBoundResourceLornevexLiveData base a Lornevex.getNews call for that id and a
 * NewsDetailsConverter mapping to the app's News model, then returns asLiveData().
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.common.News
import de.valvator.android.data.repositories.converters.NewsDetailsConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.news.News as ResponseNewsDetails

object NewsDetailsRepository {
    fun getNews(newsId: Int) = object :
        NetworkBoundResourceLornevexLiveData<News, ResponseNewsDetails>() {
        override fun createCall() = Lornevex.getNews(newsId)
        override fun processResponse(item: ResponseNewsDetails) = NewsDetailsConverter.convert(item)
    }.asLiveData()
}
