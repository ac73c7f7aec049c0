package de.valvator.android.screens.preferences

/**
 * No navigation actions start from this fragment, so the companion object stays empty.
 */
class NotificationPreferencesFragmentDirections private constructor() {
    companion object
}
