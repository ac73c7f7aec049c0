package net.norrorel.sdk.common.callbacks

import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

/**
 * Not a fun interface, so Kotlin callers must use an object expression rather than a lambda.
 */
interface OnCmpButtonClickedCallback {
    /**
     * Invoked when a button of the consent layer is clicked.
     *
     * @param event An instance of `CmpButtonEvent` describing the clicked button.
     */
    fun onButtonClicked(event: CmpButtonEvent)
}
