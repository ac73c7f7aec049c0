/*
 * Bundles a file's URL, name and FileOptions; serializable and Parcelable, with all properties
 * private.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FileItem(
    private val url: String,
    private val name: String,
    private val options: FileOptions,
) : Parcelable
