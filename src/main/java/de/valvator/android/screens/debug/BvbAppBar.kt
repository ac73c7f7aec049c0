package de.valvator.android.screens.debug

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The debug screens' top bar: the title on a white bar.
 */
@Composable
fun BvbAppBar(title: String) {
    TopAppBar(title = { Text(text = title) }, backgroundColor = Color.White)
}
