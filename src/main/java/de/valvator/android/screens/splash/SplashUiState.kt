/*
 * Splash state whose defaults are read from SharedPrefsSplash when it is constructed. An empty URL
 * selects the default splash.
 */
package de.valvator.android.screens.splash

import de.valvator.android.SharedPrefsSplash

data class SplashUiState(
    val durationMillis: Long = SharedPrefsSplash.splashDuration,
    val contentUrl: String = SharedPrefsSplash.splashContentUrl,
    val showDefaultSplash: Boolean = SharedPrefsSplash.splashContentUrl.isEmpty()
)
