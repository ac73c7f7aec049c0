/*
 * Holds an empty companion object and declares no navigation actions.
 */
package de.valvator.android.screens.debug

class DebugCommonFragmentDirections {
    companion object {
    }
}
