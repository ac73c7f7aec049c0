/*
 * Shows the first asset's image of an advertisement in Compose and reports shown, clicked and
 * failed events to the ambient AdState. render starts loadBitmap once per composition entry, which
 * takes the image from DriveCache when present and otherwise downloads it on a private scope.
 * Writing the bitmap to Compose state recomposes render, which draws the Image and triggers
 * onAdShown.
 */
package com.velrolia.sdk_presentation_compose.render.image

import android.graphics.BitmapFactory
import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

import com.velrolia.sdk_core.AdError
import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_core.cache.DriveCache
import com.velrolia.sdk_core.internal.entities.AdException
import com.velrolia.sdk_presentation_compose.AdState
import com.velrolia.sdk_presentation_compose.LocalAdState
import com.velrolia.sdk_presentation_compose.render.AdRenderer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ImageAdRenderer(private val advertisement: Advertisement) : AdRenderer {
    /**
     * Both come from the first asset only, and a missing response, body, asset or field yields
     * null. A null imageUrl stops loading, and a null linkUrl means no click handler.
     */
    private val imageUrl = advertisement.adResponse?.body?.assets?.getOrNull(0)?.img?.getUrl()
    private val linkUrl = advertisement.adResponse?.body?.assets?.getOrNull(0)?.link?.url

    /**
     * Compose state, so a write from the download coroutine recomposes render; bitmap only reads
     * and writes its value.
     */
    private val bitmapState = mutableStateOf<ImageBitmap?>(null)
    private var bitmap: ImageBitmap?
        get() {
            return bitmapState.value
        }
        set(value) {
            bitmapState.value = value
        }

    /**
     * The SupervisorJob keeps one failed download from cancelling the scope, so later loads can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun loadBitmap(state: AdState) {
        // On a cache hit the decode runs in the caller's coroutine. A miss, including a null
        // imageUrl, falls to the launched branch, which returns at once when imageUrl is null.
        val cacheEntry = imageUrl?.let { DriveCache.requireInstance.get(it) }
        if (cacheEntry != null) {
            val decodedBitmap = BitmapFactory.decodeByteArray(cacheEntry.data, 0, cacheEntry.data.size)
            bitmap = decodedBitmap!!.asImageBitmap()
        } else {
            scope.launch {
                val url = imageUrl ?: return@launch

                state.getAdvertisement()
                    .downloadImage(url)
                    .onSuccess {
                        // A successful result can still hold no bitmap, and that is reported as
                        // the same image-loading error as a failure.
                        if (it != null) {
                            bitmap = it.asImageBitmap()
                        } else {
                            val errorMessage = "Try to set bitmap but bitmap is null"
                            state.setState(AdState.State.Error(AdException(AdError.imageLoadingFailed(), Exception(errorMessage))))
                        }
                    }.onFailure {
                        Log.e("ImageAdRenderer", "Load bitmap failed.")
                        state.setState(AdState.State.Error(AdException(AdError.imageLoadingFailed(), it as Exception)))
                    }
            }
        }
    }

    @Composable
    override fun render(modifier: Modifier) {
        val state = LocalAdState.current
        val context = LocalContext.current

        LaunchedEffect(Unit) {
            loadBitmap(state)
        }

        // Leaving composition stops any running download; the scope stays usable for the next entry.
        DisposableEffect(Unit) {
            onDispose {
                scope.coroutineContext.cancelChildren()
            }
        }

        // The key is whether a bitmap exists, so onAdShown fires when it turns true, and again on
        // each composition entry that already has one.
        LaunchedEffect(bitmap != null) {
            if (bitmap != null) {
                state.onAdShown()
            }
        }

        // Nothing is drawn until a bitmap arrives.
        bitmap?.let { bitmap ->
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier =
                if (linkUrl != null) {
                    modifier
                        .clickable {
                            state.setUrl(linkUrl)
                        }
                } else {
                    modifier
                },
            )
        }
    }
}
