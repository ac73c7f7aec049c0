/*
 * Loads the imprint entries through network.getImprint and supplies AData with imprint change and
 * loading events and the result's array class. It sets no reload interval, so whatever AData
 * defines applies.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.ImprintChangedEvent
import de.galvovio.core.dataprovider.events.ImprintLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.ImprintResponse

class ImprintData : AData<Array<ImprintResponse.RealImprintResponse>>() {

    override fun requestData(
        network: Network,
        loadingFinishedCallback: IRequestCallback<Array<ImprintResponse.RealImprintResponse>>
    ) {
        network.getImprint(loadingFinishedCallback)
    }

    /**
     * The return type is narrowed from Any to the concrete event type, and each call builds a new
     * instance.
     */
    override fun getUpdateEvent(): ImprintChangedEvent = ImprintChangedEvent()

    override fun getLoadingEvent(): ImprintLoadingChangedEvent = ImprintLoadingChangedEvent()

    override fun getDataClass(): Class<Array<ImprintResponse.RealImprintResponse>>? {
        return Array<ImprintResponse.RealImprintResponse>::class.java
    }

}
