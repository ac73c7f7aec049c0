/*
 * Holds the calendar button state; by default it is hidden, unsaved and idle.
 */
package de.valvator.android.screens.matchcenter

data class CalendarUiState(
    val isVisible: Boolean = false,
    val isSaved: Boolean = false,
    val isLoading: Boolean = false,
    val loadingProgress: Float = -1f,
)
