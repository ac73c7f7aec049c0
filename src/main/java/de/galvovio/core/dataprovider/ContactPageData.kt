package de.galvovio.core.dataprovider

import de.galvovio.core.IClubConfiguration
import de.galvovio.core.dataprovider.events.ContactLoadingChangedEvent
import de.galvovio.core.dataprovider.events.ContactPageDataChangedEvent

class ContactPageData : AbstractPageData<ContactPageDataChangedEvent>() {

    /**
     * The handle is the configuration's contact page handle. A null value is passed through unchanged.
     */
    override fun getHandle(clubConfiguration: IClubConfiguration): String? {
        return clubConfiguration.contactPageHandle
    }

    override fun getUpdateEvent() = ContactPageDataChangedEvent()
    override fun getLoadingEvent() = ContactLoadingChangedEvent()
}
