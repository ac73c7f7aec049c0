/*
 * Turns the upstream custom-field resource flow into strings by collecting it through a
 * FAQStadiumVisitUrlFlowCollector, which writes into the collector passed to collect.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FAQStadiumVisitUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            FAQStadiumVisitUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
