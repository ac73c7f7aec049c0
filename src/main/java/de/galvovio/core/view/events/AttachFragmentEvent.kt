/*
 * Carries a fragment to attach and whether it is added to the back stack.
 */
package de.galvovio.core.view.events

import androidx.fragment.app.Fragment

data class AttachFragmentEvent(
        val fragmentClass: Fragment,
        val isAddToBackStack: Boolean)
