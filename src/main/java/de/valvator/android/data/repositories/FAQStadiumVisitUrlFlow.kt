package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FAQStadiumVisitUrlFlow(
    private val flow: Flow<Resource>,
) : Flow<String> {

    /**
     * One downstream string per upstream Resource. Duplicates are not filtered, so repeated
     * Resources emit again.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            FAQStadiumVisitUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
