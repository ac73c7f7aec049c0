/*
 * Gson fills the single news item from the JSON "data" key; when that key is absent, getData
 * returns an empty NewsItemModel.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName

import de.galvovio.core.network.IBackendResponse

class SingleNewsResponse : IBackendResponse<NewsItemModel> {
    @SerializedName("data")
    private var newsItem: NewsItemModel = NewsItemModel()
    override fun getData(): NewsItemModel = newsItem
}
