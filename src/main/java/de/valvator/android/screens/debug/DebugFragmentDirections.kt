/*
 * Declares no navigation actions, and its private constructor prevents instances.
 */
package de.valvator.android.screens.debug

internal class DebugFragmentDirections private constructor() {
	companion object {
	}
}
