package de.galvovio.core.view.events

import de.galvovio.core.network.model.stream.StreamItemModel

/**
 * (in)Directly triggers the playing of a video.
 */
class PlayVideoEvent(data: StreamItemModel)
