package de.valvator.android.common

/** Where a screen's load stands (NewsUiState), as LoadingStatusView announces it. */
enum class LoadingState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
