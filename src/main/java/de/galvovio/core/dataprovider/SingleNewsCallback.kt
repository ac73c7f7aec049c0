/*
 * Passes each response or failure to the callback stored in its callback property. That property
 * must be set before either method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.model.news.NewsItemModel

class SingleNewsCallback : IRequestCallback<NewsItemModel> {
    lateinit var callback : IRequestCallback<NewsItemModel>;
    override fun onResponse(loadedData: NewsItemModel) {
        callback.onResponse(loadedData);
    }

    override fun onFailure(error: Throwable) {
        callback.onFailure(error);
    }
}
