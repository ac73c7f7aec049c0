/*
 * Cannot be instantiated and holds only an empty companion object.
 */
package de.valvator.android.screens.selfie

class SelfieFragmentDirections private constructor() {
  companion object
}
