/*
 * Produces the custom fields as a flow of Resource. It reads them from the local database when
 * that is allowed and holds rows; otherwise it fetches them over the network, converts them,
 * stores them and emits them. A network error becomes an error Resource whose message joins the
 * server's error and message with " | ". Any thrown exception is caught and emitted as an error
 * Resource. All of the work runs on the IO dispatcher.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.DataModule
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import de.valvator.android.data.repositories.converters.CustomFieldsConverter
import de.lornevex.sdk.LornevexFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object CustomFieldsRepository {

    // Serves the stored fields when caching is allowed and some exist, otherwise fetches, stores and emits them.
    fun getCustomFields(useCache: Boolean = true): Flow<Resource<List<CustomField>>> =
        flow<Resource<List<CustomField>>> {
            val customFieldsCached =
                if (useCache)
                    // An empty table counts as no cache: takeIf turns it into null, so the code
                    // fetches from the network.
                    DataModule.database.customFieldDao().getAll()
                        .takeIf { it.isNotEmpty() }
                else null
            if (customFieldsCached != null) {
                emit(Resource.success(customFieldsCached))
            } else {
                when (val response = LornevexFlow.fetchCustomFields()) {
                    is NetworkResponse.Success -> response.body.let { customFields ->
                        val convertedCustomFields = CustomFieldsConverter.convertFields(customFields)
                        // Only a non-null conversion is stored, but success is emitted either way,
                        // carrying null data when the conversion returned null.
                        convertedCustomFields?.let { DataModule.database.customFieldDao().insertAll(it) }
                        emit(Resource.success(convertedCustomFields))
                    }
                    is NetworkResponse.Error -> "${response.body?.error} | ${response.body?.message}".let { errorMessage ->
                        Timber.e("+++ An error occurred while fetching data! $errorMessage")
                        // With a null error body, the message reads "null | null".
                        emit(Resource.error<List<CustomField>>(errorMessage, null))
                    }
                }
            }
        }.catch { cause ->
            emit(Resource.error<List<CustomField>>(cause.message ?: "", null))
        }.flowOn(Dispatchers.IO)

}
