package de.galvovio.core.view.events

import de.galvovio.core.network.model.stream.StreamItemModel

/**
 * Triggers a navigation to the video play page.
 */
class NavigateToVideoEvent(streamItemModel: StreamItemModel?)
