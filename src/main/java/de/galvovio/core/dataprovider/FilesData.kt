/*
 * Loads the file list through the network and supplies AData with the file change and loading
 * events, a reload interval and the runtime array class of the result.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.dataprovider.events.FilesDataChangedEvent
import de.galvovio.core.dataprovider.events.FilesDataLoadingChangedEvent
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.FileListModelResponse

class FilesData : AData<Array<FileListModelResponse.FileListModelPayload>>() {

    override fun requestData(
        network: Network,
        loadingFinishedCallback: IRequestCallback<Array<FileListModelResponse.FileListModelPayload>>
    ) {
        // The callback is passed on unchanged, so the network call delivers the result or failure
        // straight to it.
        network.getFileList(loadingFinishedCallback)
    }

    override fun getUpdateEvent(): Any = FilesDataChangedEvent()

    override fun getLoadingEvent(): Any = FilesDataLoadingChangedEvent()

    // 30 minutes
    override fun getReloadIntervalMs() = 30 * 60 * 1000L

    override fun getDataClass(): Class<Array<FileListModelResponse.FileListModelPayload>>? {
        // The array class is given explicitly because the generic type parameter is erased at
        // runtime.
        return Array<FileListModelResponse.FileListModelPayload>::class.java
    }

    companion object
}
