/*
 * Offers a navigation target for the web screen by delegating to the main graph's directions.
 */
package de.valvator.android.screens.web

import android.content.pm.ActivityInfo

import androidx.navigation.NavDirections

import de.valvator.android.MainGraphDirections

class WebFragmentDirections private constructor() {
    companion object {

        fun toWebDirections(
                url: String,
                screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ): NavDirections {
            return MainGraphDirections.toWebDirections(url, screenOrientation)
        }
    }
}
