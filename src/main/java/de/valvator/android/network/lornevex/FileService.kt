/*
 * Singleton that builds one Retrofit client for FileApi when the object is first initialized and
 * exposes its two fetches as suspend functions. Requests pass through the InvocationInterceptor
 * tagged "FileService" and then an HTTP logger. Responses are parsed with a Gson that routes
 * ClubNameModifier through ClubNameModifierTypeAdapter, and NetworkResponseAdapterFactory wraps
 * each result as a NetworkResponse.
 */
package de.valvator.android.network.lornevex

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import de.lornevex.sdk.retrofit.InvocationInterceptor
import de.valvator.android.network.lornevex.model.ClubNameModifier
import de.valvator.android.network.lornevex.model.UpdateConfig
import de.valvator.android.network.model.ErrorResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

object FileService {

    /**
     * Created once during object initialization and shared by both fetch functions.
     */
    private val api: FileApi = createRetrofit().create()

    private fun createRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full bodies of every request and response.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Application interceptors run in the order they are added, so InvocationInterceptor sees
        // each request before the logger does.
        val okHttp = OkHttpClient.Builder()
            .addInterceptor(InvocationInterceptor("FileService"))
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://files.example")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .client(okHttp)
            .build()
        return retrofit
    }

    private fun createGson(): Gson {
        val gson = GsonBuilder()
            .registerTypeAdapter(ClubNameModifier::class.java, ClubNameModifierTypeAdapter())
            .create()
        return gson
    }

    /**
     * Forwards the URL unchanged to the Retrofit call.
     */
    suspend fun fetchUpdateConfig(url: String): NetworkResponse<UpdateConfig, ErrorResponse> {
        return api.fetchUpdateConfig(url)
    }

    suspend fun fetchClubNameModifiers(url: String): NetworkResponse<List<ClubNameModifier>, ErrorResponse> {
        return api.fetchClubNameModifiers(url)
    }
}
