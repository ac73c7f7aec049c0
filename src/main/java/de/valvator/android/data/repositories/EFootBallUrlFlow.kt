/*
 * Adapts the custom-field resource flow into a string flow: each collect call subscribes to the
 * upstream flow and routes every resource through an EFootBallUrlFlowCollector bound to the
 * caller's collector.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EFootBallUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            EFootBallUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
