package com.velrolia.sdk_core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What went wrong with an ad: a number and a text that tells it.
 */
@Parcelize
data class ErrorCode(val code: Int, val message: String) : Parcelable
