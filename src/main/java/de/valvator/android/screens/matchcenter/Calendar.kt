/*
 * Renders one calendar action: an add or delete icon, chosen by whether the entry is saved, or a
 * progress indicator while an operation runs. The state comes from CalendarUiState, and clicks go
 * to the caller's callbacks. Nothing is drawn while the state is not visible.
 */
package de.valvator.android.screens.matchcenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.valvator.android.R

@Composable
fun Calendar(
    modifier: Modifier = Modifier,
    uiState: CalendarUiState,
    onAddToCalendar: () -> Unit,
    onDeleteFromCalendar: () -> Unit,
) {
    if (!uiState.isVisible) return
    val icon = if (uiState.isSaved) R.drawable.ic_calendar_deletion else R.drawable.ic_calendar_addition
    // The saved flag picks the icon, callback and description together, so a saved entry shows the
    // deletion icon and calls onDeleteFromCalendar.
    val onClick = if (uiState.isSaved) onDeleteFromCalendar else onAddToCalendar
    val contentDescription = if (uiState.isSaved) R.string.calendar_delete else R.string.calendar_add
    // Loading takes precedence over the saved flag, and only the indicator is drawn, so nothing is
    // clickable during loading.
    if (uiState.isLoading) {
        CalendarProgressIndicator(progress = uiState.loadingProgress)
    } else {
        Image(
            modifier = modifier.clickable(onClick = onClick),
            painter = painterResource(icon),
            contentDescription = stringResource(contentDescription),
        )
    }
}

@Composable
internal fun CalendarPreviewIsLoading() {
    Calendar(
        uiState = CalendarUiState(isLoading = true),
        onAddToCalendar = { },
        onDeleteFromCalendar = { },
    )
}

@Composable
internal fun CalendarPreviewIsNotSaved() {
    Calendar(
        uiState = CalendarUiState(),
        onAddToCalendar = { },
        onDeleteFromCalendar = { },
    )
}

@Composable
internal fun CalendarPreviewIsSaved() {
    Calendar(
        uiState = CalendarUiState(isSaved = true),
        onAddToCalendar = { },
        onDeleteFromCalendar = { },
    )
}
