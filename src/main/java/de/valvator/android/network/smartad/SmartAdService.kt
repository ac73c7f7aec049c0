/*
 * Builds one Retrofit client for the ad server when the object is first touched and forwards ad
 * requests to it, returning the outcome as a NetworkResponse rather than throwing on HTTP errors.
 */
package de.valvator.android.network.smartad

import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory

import de.lornevex.sdk.retrofit.InvocationInterceptor
import de.valvator.android.network.model.ErrorResponse
import de.valvator.android.network.smartad.model.AdBanner

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SmartAdService {

    private val api: SmartAdApi

    init {
        // Runs once per process, so the base URL setting is read only here and later changes apply
        // after a restart.
        api = createRetrofit().create(SmartAdApi::class.java)
    }

    private fun createRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // HEADERS logs request and response lines with their headers but no bodies.
            level = HttpLoggingInterceptor.Level.HEADERS
        }

        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(InvocationInterceptor("SmartAdService"))
            .build()

        return Retrofit.Builder()
            .baseUrl(SmartAdConstants.BASE_URL)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    suspend fun fetchAd(
        siteId: Long,
        pageName: String,
        formatId: Long,
    ): NetworkResponse<AdBanner, ErrorResponse> {
        // Named arguments map onto the siteid, pgid and fmtid query keys.
        return api.loadAd(
            siteId = siteId,
            pageName = pageName,
            formatId = formatId,
        )
    }
}
