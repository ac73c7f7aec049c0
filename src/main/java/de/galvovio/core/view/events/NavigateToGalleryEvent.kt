package de.galvovio.core.view.events

import de.galvovio.core.network.model.stream.StreamItemGallerySource

/**
 * Triggers a navigation to the gallery detail page.
 */
class NavigateToGalleryEvent(galleryItem: StreamItemGallerySource)
