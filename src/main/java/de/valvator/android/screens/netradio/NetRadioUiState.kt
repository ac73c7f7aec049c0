/*
 * Net radio screen state; defaults mean no URL and radio unavailable.
 */
package de.valvator.android.screens.netradio

import android.net.Uri

data class NetRadioUiState(
    val netRadioUrl: String = "",
    val isNetRadioAvailable: Boolean = false,
    val imageUrl: Uri = Uri.EMPTY)
