/*
 * Combines betting settings with three major-event states into one visibility flag for a view and
 * applies it with setVisible.
 */
package de.valvator.android.bindingadapter

import android.view.View
import androidx.databinding.BindingAdapter
import de.valvator.android.data.model.BettingSettings

/**
 * Bind visibility when
 *      - Betting is enabled
 *      - Major event has started
 *      - Major event is not finished
 *      - Major event is not canceled
 *
 */
@BindingAdapter("visibleIfBettingEnabled", "hasMajorEventStarted", "hasMajorEventEnded", "hasMajorEventBeenCanceled")
@JvmName("bindBettingVisibility")
fun View.visibleIfModuleEnabled(bettingSettings: BettingSettings?,
                                hasMajorEventStarted: Boolean?,
                                hasMajorEventEnded: Boolean?,
                                hasMajorEventBeenCanceled: Boolean?) {
    // If any event state is null, the view keeps its current visibility, so the view only changes
    // once all three states are bound.
    if (hasMajorEventStarted == null) return
    if (hasMajorEventEnded == null) return
    if (hasMajorEventBeenCanceled == null) return

    // Null settings count as betting disabled.
    val isBettingEnabled = bettingSettings != null && bettingSettings.isEnabled

    val finalVisibility =
        isBettingEnabled
                && hasMajorEventStarted
                && !hasMajorEventEnded
                && !hasMajorEventBeenCanceled

    this.setVisible(finalVisibility)
}
