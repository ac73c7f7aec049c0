/*
 * Converts the custom-field resource flow into URL strings through a FanShopUrlFlowCollector. The
 * login flag is captured at construction, so it stays the same for every collection of this flow.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FanShopUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
    private val loggedIn: Boolean,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            FanShopUrlFlowCollector(
                collector = collector,
                loggedIn = loggedIn,
            )
        )
    }
}
