/*
 * Holds no navigation actions: a private constructor and an empty companion.
 */
package de.valvator.android.screens.privacy

class PrivacyLevelDialogFragmentDirections private constructor() {
    companion object
}
