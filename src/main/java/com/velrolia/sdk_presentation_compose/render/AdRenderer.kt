/*
 * Contract for composables that draw an ad; dispose defaults to doing nothing.
 */
package com.velrolia.sdk_presentation_compose.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface AdRenderer {
    @Composable
    fun render(modifier: Modifier)
    fun dispose() { /* optional dispose method */ }
}
