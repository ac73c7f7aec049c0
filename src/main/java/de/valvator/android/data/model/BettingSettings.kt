/*
 * Immutable pair of a web URL and an enabled flag.
 */
package de.valvator.android.data.model

data class BettingSettings(val webUrl: String, val isEnabled: Boolean)
