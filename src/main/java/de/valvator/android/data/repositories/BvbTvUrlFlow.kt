/*
 * Converts a flow of custom-field resources into a flow of URL strings by collecting upstream
 * through a BvbTvUrlFlowCollector, which receives the login flag fixed when this flow is built.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BvbTvUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
    private val loggedIn: Boolean,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            BvbTvUrlFlowCollector(
                collector = collector,
                loggedIn = loggedIn,
            )
        )
    }
}
