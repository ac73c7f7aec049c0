/*
 * Declares Retrofit GET calls that take their full address through @Url rather than a path on the
 * base URL. Each call wraps its result in a NetworkResponse, with ErrorResponse as the error body
 * type.
 */
package de.valvator.android.network.lornevex

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.network.lornevex.model.ClubNameModifier
import de.valvator.android.network.lornevex.model.UpdateConfig
import de.valvator.android.network.model.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface FileApi {

    @GET
    suspend fun fetchUpdateConfig(
        @Url url: String
    ): NetworkResponse<UpdateConfig, ErrorResponse>

    /**
     * Each element of this list is parsed by the ClubNameModifier adapter that FileService
     * registers.
     */
    @GET
    suspend fun fetchClubNameModifiers(
        @Url url: String
    ): NetworkResponse<List<ClubNameModifier>, ErrorResponse>
}
