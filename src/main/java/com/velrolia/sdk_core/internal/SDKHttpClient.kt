package com.velrolia.sdk_core.internal

import android.graphics.Bitmap
import com.velrolia.sdk_core.TagRequest
import com.velrolia.sdk_core.internal.entities.TrackRequest
import com.velrolia.sdk_core.internal.model.AdResponse

/**
 * What the SDK asks of the ad server: ads, their images, and user tagging and tracking.
 */
internal interface SDKHttpClient {
    suspend fun downloadBitmap(url: String): Result<Bitmap>

    suspend fun getAdvertisement(
        placement: String,
        keywords: List<String>,
        count: UInt?,
        timeoutAfterSeconds: UInt?,
        profileKV: Map<String, String>,
        segments: List<String>,
        testMode: Boolean?
    ): AdResponse

    suspend fun tagUser(tags: List<TagRequest>): Result<Unit>

    suspend fun trackUser(trackRequest: TrackRequest): Result<Unit>
}
