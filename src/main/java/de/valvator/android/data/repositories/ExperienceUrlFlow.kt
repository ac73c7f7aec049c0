/*
 * Exposes the custom-field resource flow as a string flow: collect subscribes upstream and lets an
 * ExperienceUrlFlowCollector turn each resource into a value for the caller.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExperienceUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ExperienceUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
