package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.WhitelistedCategoriesDataChangedEvent
import de.galvovio.core.dataprovider.events.WhitelistedCategoriesLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network

/**
 * Void as the type means no payload model is produced.
 */
class WhitelistedCategoriesData : AData<Void>() {

    override fun requestData(network: Network, loadingFinishedCallback: IRequestCallback<Void>) =
            network.getWhitelistedCategories(loadingFinishedCallback)

    /**
     * No fields, so all instances look alike to receivers.
     */
    override fun getUpdateEvent(): WhitelistedCategoriesDataChangedEvent = WhitelistedCategoriesDataChangedEvent()

    override fun getLoadingEvent(): WhitelistedCategoriesLoadingChangedEvent = WhitelistedCategoriesLoadingChangedEvent()

    /**
     * With Void as the type there is no model class to supply.
     */
    override fun getDataClass(): Class<Void>? = null

}
