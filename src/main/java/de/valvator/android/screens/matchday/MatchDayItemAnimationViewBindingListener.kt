/*
 * Passed by the adapter into every row holder's bind call, so that animatable stream items can be
 * bound to an AnimationView.
 */
package de.valvator.android.screens.matchday

import de.valvator.android.data.model.matchday.stream.AnimatableMatchDayStreamItem
import de.valvator.android.views.AnimationView

interface MatchDayItemAnimationViewBindingListener {
    fun bindAnimationView(
        animationView: AnimationView,
        item: AnimatableMatchDayStreamItem
    )
}
