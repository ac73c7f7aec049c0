package de.valvator.android.tracking

import de.valvator.android.screens.services.ServicesMenuContent
import de.valvator.android.tracking.model.ServicesTarget

/** The tracking target of a services-menu entry: the service of the same name. */
object ServicesTrackingMapper {
    fun toServicesTarget(content: ServicesMenuContent): ServicesTarget = ServicesTarget.valueOf(content.name)
}
