/*
 * Declares an empty internal singleton with no members.
 */
package de.valvator.android.data.repositories

internal object SmartAdRepository
