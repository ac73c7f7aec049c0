package de.valvator.android.tracking

import de.valvator.android.screens.more.menu.MoreMenuContent
import de.valvator.android.tracking.model.MoreTarget

/** The tracking target of a more-menu entry: the entry of the same name. */
object MoreMenuTrackingMapper {
    fun toMoreTarget(content: MoreMenuContent): MoreTarget = MoreTarget.valueOf(content.name)
}
