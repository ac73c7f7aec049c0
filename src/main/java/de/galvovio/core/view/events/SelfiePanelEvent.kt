package de.galvovio.core.view.events

/**
 * SelfiePanel has become visible/hidden in the layout
 */
data class SelfiePanelEvent(val isVisible: Boolean)
