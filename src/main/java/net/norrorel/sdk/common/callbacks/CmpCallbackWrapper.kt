/*
 * Holds process-wide consent-layer callbacks in a singleton. Each callback starts as a default
 * that only logs under the CMP:Callback tag. Each with* method replaces one callback and returns
 * the same object so calls can be chained. Since the fields are global vars, a replacement stays
 * in effect for every later caller until it is replaced again.
 */
package net.norrorel.sdk.common.callbacks

import android.util.Log
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

private const val TAG = "CMP:Callback"

object CmpCallbackWrapper {
    var onCloseCallback: OnCloseCallback = object : OnCloseCallback {
        override fun onWebViewClosed() {
            Log.d(TAG, "closed")
        }
    }

    var onOpenCallback: OnOpenCallback = object : OnOpenCallback {
        override fun onWebViewOpened() {
            Log.d(TAG, "opened")
        }
    }

    var onNotOpenActionCallback: OnCMPNotOpenedCallback = object : OnCMPNotOpenedCallback {
        override fun onCMPNotOpened() {
            Log.d(TAG, "not opened")
        }
    }

    /**
     * This object overrides nothing, which Kotlin allows only when every OnErrorCallback member
     * has a default body.
     */
    var onErrorCallback: OnErrorCallback = object : OnErrorCallback {}

    var onCmpButtonClickedCallback: OnCmpButtonClickedCallback = object : OnCmpButtonClickedCallback {
        override fun onButtonClicked(event: CmpButtonEvent) {
            Log.d(TAG, event.toString())
        }
    }

    fun withCloseCallback(callback: OnCloseCallback?): CmpCallbackWrapper {
        // A null argument keeps the current callback, so
        // withCloseCallback(null).withOpenCallback(cb) changes only the open callback.
        callback?.let { onCloseCallback = it }
        return this
    }

    fun withOpenCallback(callback: OnOpenCallback?): CmpCallbackWrapper {
        callback?.let { onOpenCallback = it }
        return this
    }

    fun withNotOpenCallback(callback: OnCMPNotOpenedCallback?): CmpCallbackWrapper {
        callback?.let { onNotOpenActionCallback = it }
        return this
    }

    fun withErrorCallback(callback: OnErrorCallback?): CmpCallbackWrapper {
        callback?.let { onErrorCallback = it }
        return this
    }

    fun withButtonClickedCallback(callback: OnCmpButtonClickedCallback?): CmpCallbackWrapper {
        callback?.let { onCmpButtonClickedCallback = it }
        return this
    }
}
