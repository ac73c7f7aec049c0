package de.galvovio.core.dataprovider

import de.galvovio.core.IClubConfiguration
import de.galvovio.core.dataprovider.events.ImprintPageDataChangedEvent
import de.galvovio.core.dataprovider.events.ImprintPageLoadingChangedEvent

class ImprintPageData : AbstractPageData<ImprintPageDataChangedEvent>() {

    /**
     * The handle is the configuration's imprint page handle. A null value is passed through unchanged.
     */
    override fun getHandle(clubConfiguration: IClubConfiguration): String? {
        return clubConfiguration.imprintPageHandle
    }

    override fun getUpdateEvent() = ImprintPageDataChangedEvent()
    override fun getLoadingEvent() = ImprintPageLoadingChangedEvent()
}
