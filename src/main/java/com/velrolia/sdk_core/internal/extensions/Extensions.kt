/*
 * Helpers that append a query parameter only for non-null values and render a nullable Boolean as
 * "1", "0" or null.
 */
package com.velrolia.sdk_core.internal.extensions

import android.net.Uri

fun Uri.Builder.appendIfNotNull(key: String, value: Any?) {
    if (value != null) {
        appendQueryParameter(key, value as String)
    }
}

fun Boolean?.booleanToFlag(): String? {
    if (this == true) return "1"
    if (this == false) return "0"
    return null
}
