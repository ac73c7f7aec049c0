/*
 * Shows an ad through its state's renderer inside a Box and reports viewability events as the
 * box's window bounds change. Ad hands the AdState to descendants through LocalAdState and ties
 * adState.onStart and onStop to its time in composition. Each of the 1%, 50% and 100% events fires
 * at most once per saved flag. rememberAdState builds an Advertisement whose media types are the
 * registry's current names, keeps the AdState across recreation with AdStateSaver, and disposes
 * the renderer when it leaves composition.
 */
package com.velrolia.sdk_presentation_compose

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_core.EventType
import java.util.HashMap
import kotlin.UInt

/**
 * Reading this outside an Ad throws.
 */
val LocalAdState = compositionLocalOf<AdState> {
    error("No adState found!")
}

@Composable
fun Ad(
    adState: AdState,
    modifier: Modifier = Modifier,
) {
    // These flags are saveable, so a threshold already reported is not sent again after
    // recreation.
    var notifiedOnePercent by rememberSaveable { mutableStateOf(false) }
    var notifiedFiftyPercent by rememberSaveable { mutableStateOf(false) }
    var notifiedHundredPercent by rememberSaveable { mutableStateOf(false) }
    CompositionLocalProvider(LocalAdState provides adState) {
        Box(
            modifier = modifier.onGloballyPositioned { coordinates ->
                val viewSize = coordinates.size.width.dp.value * coordinates.size.height.dp.value
                val boundaries = coordinates.boundsInWindow()
                val visibleWidth = boundaries.right.dp - boundaries.left.dp
                val visibleHeight = boundaries.bottom.dp - boundaries.top.dp
                // Percentage of the ad's area that is visible in the window
                val visibility = visibleHeight.value * visibleWidth.value / viewSize * 100

                // The flag is set only when a renderer exists, so an event skipped for lack of a
                // renderer is retried on a later layout pass.
                if (visibility >= 1f && !notifiedOnePercent && adState.getRenderer() != null) {
                    adState.getAdvertisement().checkAndNotifyEvents(EventType.VIEWABLE_MRC1)
                    notifiedOnePercent = true
                }
                if (visibility >= 50f && !notifiedFiftyPercent && adState.getRenderer() != null) {
                    adState.getAdvertisement().checkAndNotifyEvents(EventType.VIEWABLE_MRC50)
                    notifiedFiftyPercent = true
                }
                if (visibility >= 100f && !notifiedHundredPercent && adState.getRenderer() != null) {
                    adState.getAdvertisement().checkAndNotifyEvents(EventType.VIEWABLE_MRC100)
                    notifiedHundredPercent = true
                }
            },
            // The content gets the size the caller's modifier gives the box, not the modifier itself.
            propagateMinConstraints = true,
        ) {
            // Nothing is drawn while the state has no renderer.
            adState.getRenderer()?.render(
                modifier = Modifier,
            )
        }
    }

    // restart when adState changes/recreates
    DisposableEffect(adState) {
        // onStop runs before a different adState starts and when the Ad leaves composition.
        adState.onStart()

        onDispose { adState.onStop() }
    }
}

@Composable
fun rememberAdState(
    contentId: String,
    width: UInt? = null,
    timeoutAfterSeconds: UInt? = null,
    profiles: HashMap<String, String> = HashMap(),
    keywords: List<String> = listOf(),
    gdprPd: Boolean? = null,
): AdState {
    // A new Advertisement is built on every recomposition, but only the first reaches the saveable
    // initializer, so later parameter changes leave the state as it is.
    val advertisement = Advertisement(
        contentId = contentId,
        mediaTypes = AdComposeRenderRegistry.bannerNames,
        width = width,
        timeoutAfterSeconds = timeoutAfterSeconds,
        profiles = profiles,
        keywords = keywords,
        gdprPd = gdprPd
    )
    return rememberAdState(advertisement)
}

@Composable
fun rememberAdState(advertisement: Advertisement): AdState {
    // After recreation the state comes from AdStateSaver and this initializer is skipped.
    val adState = rememberSaveable(saver = AdStateSaver) { AdState(advertisement = advertisement) }
    // Keyed on Unit, so this runs once and releases the renderer only when the caller leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            Log.d("AdState", "rememberAdState: RELEASING AD")
            adState.getRenderer()?.dispose()
        }
    }
    return adState
}
