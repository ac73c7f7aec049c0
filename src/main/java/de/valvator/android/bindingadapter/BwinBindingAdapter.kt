package de.valvator.android.bindingadapter

import androidx.databinding.BindingAdapter
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.tracking.model.Source
import de.valvator.android.views.BwinView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@BindingAdapter(value = ["bwinEventStatus", "bwinOdds", "connectedSource", "scope", "isGoneForTournament", "currentTracking"])
fun bindBwin(
    bwinView: BwinView,
    eventStatus: EventStatus?,
    bwinOdds: Flow<BwinOdds>?,
    analyticsClickSource: Source,
    scope: CoroutineScope?,
    setBwinGone: Boolean?,
    trackingString: Flow<String>?
) {
    // A null isGoneForTournament also skips binding, so binding only happens when false is passed.
    if (setBwinGone ?: true) return
    val status = eventStatus ?: return
    // Without a scope, neither flow is collected. Each call starts new collectors that run until
    // the scope is cancelled.
    val coroutineScope = scope ?: return
    bwinOdds
        ?.onEach {
            // The click source is set on every emitted odds object before it is bound.
            it.analyticsClickSource = analyticsClickSource.name
            bwinView.bind(it, status)
        }
        ?.launchIn(coroutineScope)

    trackingString
        ?.onEach { bwinView.setClickTracking(it) }
        ?.launchIn(coroutineScope)
}
