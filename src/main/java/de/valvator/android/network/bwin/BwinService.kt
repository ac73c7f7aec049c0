/*
 * Builds one Retrofit client for the betting fixtures and sends each request through it with the
 * token fixed at construction. The base URL is read from SharedPrefsDebug once, when an instance
 * is created, so a changed setting only reaches new instances.
 */
package de.valvator.android.network.bwin

import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import de.lornevex.sdk.retrofit.InvocationInterceptor
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.network.bwin.model.Fixture
import de.valvator.android.network.model.ErrorResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * The betting partner's fixtures, asked of the service that the setting SharedPrefsDebug.bwinBaseUrl names, with the
 * app's [accessToken].
 */
class BwinService(private val accessToken: String) {

    /**
     * Only headers are logged, not bodies; NetworkResponseAdapterFactory wraps every answer in a
     * NetworkResponse instead of throwing, and Gson parses the bodies.
     */
    private val api: BwinApi = Retrofit.Builder()
        .baseUrl(SharedPrefsDebug.bwinBaseUrl)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
                .addInterceptor(InvocationInterceptor("BwinService"))
                .build()
        )
        .build()
        .create()

    /**
     * Adds the stored access token to each call and passes competitionId through unchanged.
     */
    suspend fun fetchFixture(competitionId: Int): NetworkResponse<Fixture, ErrorResponse> =
        api.fetchFixture(accessToken, competitionId)
}
