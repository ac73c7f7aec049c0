/*
 * Loads the page list through network.getPageList, reloads it on a 30-minute interval and gives
 * AData the array class of the result.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.FilesDataChangedEvent
import de.galvovio.core.dataprovider.events.FilesDataLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.PagesResponse

class PagesData : AData<Array<PagesResponse.Data>>() {
    override fun requestData(
        network: Network,
        loadingFinishedCallback: IRequestCallback<Array<PagesResponse.Data>>
    ) {
        network.getPageList(loadingFinishedCallback)
    }

    override fun getUpdateEvent(): Any = FilesDataChangedEvent()
    override fun getLoadingEvent(): Any = FilesDataLoadingChangedEvent()

    // 30 minutes
    override fun getReloadIntervalMs(): Long = 30 * 60 * 1000L

    override fun getDataClass(): Class<Array<PagesResponse.Data>>? {
        // An explicit array class, because erasure hides the element type at runtime.
        return Array<PagesResponse.Data>::class.java
    }

    companion object
}
