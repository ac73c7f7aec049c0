package de.galvovio.core.dataprovider

import de.galvovio.core.IClubConfiguration
import de.galvovio.core.dataprovider.events.PrivacyPageDataChangedEvent
import de.galvovio.core.dataprovider.events.PrivacyPageLoadingChangedEvent

class PrivacyPageData : AbstractPageData<PrivacyPageDataChangedEvent>() {

    /**
     * The handle is the configuration's privacy page handle. A null value is passed through unchanged.
     */
    override fun getHandle(clubConfiguration: IClubConfiguration): String? {
        return clubConfiguration.privacyPageHandle
    }

    override fun getUpdateEvent() = PrivacyPageDataChangedEvent()
    override fun getLoadingEvent() = PrivacyPageLoadingChangedEvent()
}
