/*
 * One tracking URL entry from an ad's adLoaded list.
 */
package de.valvator.android.network.smartad.model

data class AdLoaded(
    private val trackUrl: String
)
