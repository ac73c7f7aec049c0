package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.adbanner.AdBanner
import de.valvator.android.network.smartad.model.AdBanner as SmartAdBanner

object SmartAdConverter {

    fun convertAdBanner(item: SmartAdBanner) = with(item.ad) {
        // Width and height arrive as text and are parsed with toInt() to fit AdBanner.
        AdBanner(clickUrl = clickUrl, width = portraitWidth.toInt(), height = portraitHeight.toInt())
    }
}
