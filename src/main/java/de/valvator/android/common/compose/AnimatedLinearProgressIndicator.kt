/*
 * Feeds a Material LinearProgressIndicator from a remembered Animatable, so the bar glides to each
 * target.
 */
package de.valvator.android.common.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A linear progress bar that fills from empty and animates to each new [animationTarget] (0 to 1).
 */
@Composable
fun AnimatedLinearProgressIndicator(
    animationTarget: Float,
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
) {
    // Remembered across recompositions and starting at 0, so the first target fills from empty.
    val progress = remember { Animatable(0f) }
    // A changed target restarts this effect and cancels the running animation; the new one
    // continues from the current value.
    LaunchedEffect(animationTarget) { progress.animateTo(animationTarget) }
    LinearProgressIndicator(
        progress = progress.value,
        modifier = modifier,
        color = color,
        backgroundColor = backgroundColor,
    )
}
