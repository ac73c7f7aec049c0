/*
 * Stand-in for the consent platform SDK's callback interfaces (net.norrorel.sdk.common.callbacks On*Callback),
 * outside code. The vendored CmpCallbackWrapper beside them holds one of each.
 */
package net.norrorel.sdk.common.callbacks

import android.util.Log
import net.norrorel.sdk.common.CmpError

interface OnOpenCallback {
    fun onWebViewOpened()
}

interface OnCloseCallback {
    fun onWebViewClosed()
}

interface OnCMPNotOpenedCallback {
    fun onCMPNotOpened()
}

interface OnErrorCallback {
    fun errorOccurred(type: CmpError, message: String) {
        Log.d("CMP:Callback", "$type: $message")
    }
}
