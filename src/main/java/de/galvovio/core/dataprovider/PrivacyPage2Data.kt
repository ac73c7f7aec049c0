package de.galvovio.core.dataprovider

import de.galvovio.core.IClubConfiguration
import de.galvovio.core.dataprovider.events.PrivacyPage2DataChangedEvent
import de.galvovio.core.dataprovider.events.PrivacyPage2LoadingChangedEvent

class PrivacyPage2Data : AbstractPageData<PrivacyPage2DataChangedEvent>() {

    /**
     * The handle is the configuration's second privacy page handle. A null value is passed through unchanged.
     */
    override fun getHandle(clubConfiguration: IClubConfiguration): String? {
        return clubConfiguration.privacyPageHandle2
    }

    override fun getUpdateEvent() = PrivacyPage2DataChangedEvent()
    override fun getLoadingEvent() = PrivacyPage2LoadingChangedEvent()
}
