/*
 * Declares a class that cannot be instantiated, with an empty companion object.
 */
package de.valvator.android

class PrivacyGraphDirections private constructor() {
    companion object {
    }
}
