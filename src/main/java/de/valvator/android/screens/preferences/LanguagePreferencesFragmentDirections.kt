/*
 * Holds no navigation actions: a private constructor and an empty companion.
 */
package de.valvator.android.screens.preferences

class LanguagePreferencesFragmentDirections private constructor() {
    companion object
}
