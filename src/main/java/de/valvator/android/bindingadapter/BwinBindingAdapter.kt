package de.valvator.android.bindingadapter

import androidx.databinding.BindingAdapter
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.tracking.model.Source
import de.valvator.android.views.BwinView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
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
    // The collectors of this view's previous bind stop first, so a rebound view follows only its
    // newest flows.
    (bwinView.tag as? Job)?.cancel()
    // A null isGoneForTournament also skips binding, so binding only happens when false is passed.
    if (setBwinGone ?: true) return
    val status = eventStatus ?: return
    // Without a scope, neither flow is collected. Each call's collectors run in a child job of the
    // scope, held in the view's tag until the next bind or the scope's end.
    val coroutineScope = scope ?: return
    val bindJob = Job(coroutineScope.coroutineContext[Job]).also { bwinView.tag = it }
    bwinOdds
        ?.onEach {
            // The click source is set on every emitted odds object before it is bound.
            it.analyticsClickSource = analyticsClickSource.name
            bwinView.bind(it, status)
        }
        ?.launchIn(coroutineScope + bindJob)

    trackingString
        ?.onEach { bwinView.setClickTracking(it) }
        ?.launchIn(coroutineScope + bindJob)
}
