/*
 * Two full-width buttons built on the Material Compose Button and OutlinedButton. Each takes a
 * string resource id as its label, sets it in the theme's base type, and passes the click handler
 * through unchanged. The caller's modifier comes first, with fillMaxWidth added after it.
 */
package de.valvator.android.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.valvator.android.theme.BvbTheme

/**
 * Full-width filled button in the theme's yellow with a string resource as its label.
 */
@Composable
fun BvbButton(
    modifier: Modifier = Modifier,
    @StringRes buttonText: Int,
    onClick: () -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    colors = ButtonDefaults.buttonColors(backgroundColor = BvbTheme.colors.yellow, contentColor = BvbTheme.colors.black),
) {
    // stringResource looks the id up during composition, so the label follows the current locale,
    // and an id with no string throws when the button is composed.
    Text(text = stringResource(buttonText), style = BvbTheme.typography.base)
}

/**
 * Full-width outlined button: white border and label on a transparent ground.
 */
@Composable
fun BvbOutlinedButtom(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    onClick: () -> Unit,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.fillMaxWidth(),
    border = BorderStroke(1.dp, BvbTheme.colors.white),
    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = BvbTheme.colors.white),
) {
    // The label takes its white from the contentColor of outlinedButtonColors, the same white the
    // border stroke uses.
    Text(text = stringResource(label), style = BvbTheme.typography.base)
}
