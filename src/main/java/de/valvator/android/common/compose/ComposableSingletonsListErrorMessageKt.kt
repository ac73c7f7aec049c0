/*
 * Holds one composable lambda that draws the default list error message text in the theme's black
 * colour and base typography; it is typed as a RowScope extension, so it can only run inside a
 * Row-scoped slot.
 */
package de.valvator.android.common.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.valvator.android.R
import de.valvator.android.theme.BvbTheme

/**
 * Because this is an object, the lambda below is created once and shared by every caller.
 */
object ComposableSingletonsListErrorMessageKt {
    /**
     * Label of the button shown below the list error message.
     */
    val listErrorMessageLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dbf_default_list_error_message),
            color = BvbTheme.colors.black,
            style = BvbTheme.typography.base,
        )
    }
}
