/*
 * Carries a file's click URL and sort order, mapped from snake_case serialized keys through
 * SerialName.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class FileOptions(
    @SerialName("click_url")
    private val clickUrl: String,
    @SerialName("sort_order")
    private val sortOrder: Int,
) : Parcelable
