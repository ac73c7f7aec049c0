/*
 * Fetches places through network.getPlaces and reports updates and loading changes with its own
 * nested event classes, instead of types from the events package.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.PlacesResponse

class PlacesData : AData<Array<PlacesResponse.Place>>() {

    override fun requestData(
        network: Network,
        loadingFinishedCallback: IRequestCallback<Array<PlacesResponse.Place>>
    ) {
        network.getPlaces(loadingFinishedCallback)
    }

    override fun getUpdateEvent(): Any = PlacesDataChangedEvent()

    override fun getLoadingEvent(): Any = PlacesDataLoadingChangedEvent()

    override fun getDataClass(): Class<Array<PlacesResponse.Place>>? {
        return Array<PlacesResponse.Place>::class.java
    }

    /**
     * Empty classes: only the type tells the event apart, and each getter call makes a new
     * instance.
     */
    class PlacesDataChangedEvent
    class PlacesDataLoadingChangedEvent
}
