/*
 * Loads the whitelisted news categories as one list with no key. The network call takes only the
 * callback, and both events are empty marker objects, so listeners learn only that the list or its
 * loading state changed.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.WhitelistedCategoriesDataChangedEvent
import de.galvovio.core.dataprovider.events.WhitelistedCategoriesLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.news.WhitelistedCategory

class WhitelistedCategoriesData : AData<List<WhitelistedCategory>>() {

    override fun requestData(network: Network, loadingFinishedCallback: IRequestCallback<List<WhitelistedCategory>>) =
            network.getWhitelistedCategories(loadingFinishedCallback)

    override fun getUpdateEvent(): WhitelistedCategoriesDataChangedEvent = WhitelistedCategoriesDataChangedEvent()

    override fun getLoadingEvent(): WhitelistedCategoriesLoadingChangedEvent = WhitelistedCategoriesLoadingChangedEvent()

    /**
     * A generic list has no model class to supply, so the categories are not persisted.
     */
    override fun getDataClass(): Class<List<WhitelistedCategory>>? = null

}
