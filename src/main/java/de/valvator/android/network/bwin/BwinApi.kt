/*
 * Retrofit declaration of the single fixtures request; BwinService creates it and fills in the
 * access id.
 */
package de.valvator.android.network.bwin

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.network.bwin.model.Fixture
import de.valvator.android.network.model.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BwinApi {

    /**
     * The path is relative to the service's base URL, and both values are sent as query
     * parameters.
     */
    @GET("fixtures")
    suspend fun fetchFixture(
        @Query("x-bwin-accessid") accessToken: String,
        @Query("competitionIds") competitionId: Int,
    ): NetworkResponse<Fixture, ErrorResponse>
}
