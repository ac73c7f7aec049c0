/*
 * Fetches a list of club name modifiers through FileService and exposes the outcome as a cold Flow
 * of Resource values. Each collection emits a loading state and then performs the request. Every
 * NetworkResponse case is mapped to a success or error Resource, and thrown exceptions are also
 * caught and turned into an error Resource.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.repositories.converters.ClubNameModifiersConverter
import de.valvator.android.network.lornevex.FileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ClubNameModifierRepository {

    // Emits loading first, then either the converted modifiers or an error resource.
    fun getClubNameModifiers(url: String): Flow<Resource<List<ClubNameModifier>>> {
        // The request starts only when the flow is collected, and runs again on every new
        // collection.
        return flow<Resource<List<ClubNameModifier>>> {
            emit(Resource.loading(null))
            val response = FileService.fetchClubNameModifiers(url)
            when (response) {
                is NetworkResponse.Success -> {
                    val list = response.body
                    emit(Resource.success(ClubNameModifiersConverter.convertAll(list)))
                }
                is NetworkResponse.UnknownError -> {
                    // When there is no HTTP response, both nullable parts become the text null, so
                    // the message reads "null | null".
                    val err =
                        response.response?.message() + " | " + response.response?.code()
                            .toString()
                    emit(Resource.error("An UnknownError occurred while fetching data! $err", null))
                }
                is NetworkResponse.ServerError -> {
                    val err =
                        response.response?.message() + " | " + response.response?.code()
                            .toString()
                    emit(Resource.error("An ServerError occurred while fetching data! $err", null))
                }
                is NetworkResponse.NetworkError -> {
                    val e = response.error
                    emit(Resource.error("An NetworkError occurred while fetching data! " + e.message, null))
                }
            }
        }.catch {
            // Exceptions thrown in the flow builder end up here, and a missing exception message
            // becomes the text null.
            emit(Resource.error(it.message.toString(), null))
        }.flowOn(Dispatchers.IO)
    }
}
