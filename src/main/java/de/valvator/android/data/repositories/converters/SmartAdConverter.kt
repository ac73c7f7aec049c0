package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.adbanner.AdBanner
import de.valvator.android.network.smartad.model.AdBanner as SmartAdBanner

object SmartAdConverter {

    fun convertAdBanner(item: SmartAdBanner) = with(item.getAd()) {
        // Width and height are narrowed with toInt() to fit AdBanner.
        AdBanner(url = getUrl(), width = getWidth().toInt(), height = getHeight().toInt())
    }
}
