/*
 * Presents a flow of custom-field resources as a Flow<String>: every collect call starts a fresh
 * collection of source through a new ReportageForTheBlindUrlCollector that wraps the caller's
 * collector.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportageForTheBlindUrlFlow(
    private val source: Flow<Resource<List<CustomField>>>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ReportageForTheBlindUrlCollector(collector))
    }

}
