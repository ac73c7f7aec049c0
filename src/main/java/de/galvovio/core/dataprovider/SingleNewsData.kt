/*
 * Supplies news items that are fetched one at a time by id. Each SingleNewsDataItem is bound to a
 * single news id. It requests that item from the network, tags its change event with the same id
 * and declares NewsItemModel as its data class.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.SingleNewsDataChangedEvent
import de.galvovio.core.dataprovider.events.SingleNewsLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.news.NewsItemModel

import java.util.HashMap

class SingleNewsData : BaseDataSubModule() {
    private val map = HashMap<String, SingleNewsDataItem>(2)

    class SingleNewsDataItem(private val newsId: String) : AData<NewsItemModel>() {

        override fun requestData(network: Network, loadingFinishedCallback: IRequestCallback<NewsItemModel>) {
            network.getNewsItem(newsId, loadingFinishedCallback)
        }

        override fun getUpdateEvent(): SingleNewsDataChangedEvent = SingleNewsDataChangedEvent(newsId)

        // The loading event carries the item's current data, not its id.
        override fun getLoadingEvent(): SingleNewsLoadingChangedEvent = SingleNewsLoadingChangedEvent(this.data)

        override fun getDataClass(): Class<NewsItemModel>? = NewsItemModel::class.java

    }
}
