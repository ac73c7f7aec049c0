/*
 * Declares the single ad-loading request that Retrofit turns into an HTTP call.
 */
package de.valvator.android.network.smartad

import com.haroldadmin.cnradapter.NetworkResponse

import de.valvator.android.network.model.ErrorResponse
import de.valvator.android.network.smartad.model.AdBanner

import retrofit2.http.GET
import retrofit2.http.Query

internal interface SmartAdApi {

    /**
     * The path fixes visit and uid, and Retrofit appends siteid, pgid and fmtid after them.
     */
    @GET("ac?visit=M&uid=${SmartAdConstants.HASHED_USER_ID}")
    suspend fun loadAd(
        @Query("siteid") siteId: Long,
        @Query("pgid") pageName: String,
        @Query("fmtid") formatId: Long,
    ): NetworkResponse<AdBanner, ErrorResponse>
}
