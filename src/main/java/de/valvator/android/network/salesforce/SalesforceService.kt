/*
 * Fetches user info in three guarded steps: signed-in state, endpoint and token. Each missing
 * piece becomes a NetworkError before any request is sent. A new Retrofit client is built for
 * every call.
 */
package de.valvator.android.network.salesforce

import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import de.lornevex.sdk.retrofit.InvocationInterceptor
import de.valvator.android.network.model.ErrorResponse
import de.valvator.android.network.salesforce.model.UserInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Reads the signed-in user's info from the user info endpoint that the sign-in configuration held by [authState]
 * names (its discovery document), with the state's access token, refreshed first through [authorizationService]
 * when one is given.
 */
class SalesforceService(
    private val authState: MutableLiveData<Any>,
    private val authorizationService: AuthorizationService?,
) {

    suspend fun fetchUserInfo(): NetworkResponse<UserInfo, ErrorResponse> {
        // authState holds Any, so any value other than an AuthState counts as signed out.
        val state = authState.value as? AuthState
            ?: return NetworkResponse.NetworkError(IOException("Not signed in"))
        // The endpoint is read only from the discovery document, so a configuration without one
        // ends here.
        val endpoint = state.authorizationServiceConfiguration?.discoveryDoc?.userinfoEndpoint
            ?: return NetworkResponse.NetworkError(IOException("No user info endpoint"))
        val accessToken = freshAccessToken(state)
            ?: return NetworkResponse.NetworkError(IOException("No access token"))
        return createRetrofit(endpoint.buildUpon().path("/").build().toString()).create<SalesforceApi>()
            .fetchUserInfo(endpoint.toString(), "Bearer $accessToken")
    }

    private suspend fun freshAccessToken(state: AuthState): String? {
        // Without a service no refresh can happen, so the stored token is used as it is, even if
        // it has expired or is null.
        val service = authorizationService ?: return state.accessToken
        // Suspends until the callback runs; its exception is ignored, and a null token ends in the
        // "No access token" error.
        return suspendCancellableCoroutine { continuation ->
            state.performActionWithFreshTokens(service) { accessToken, _, _ -> continuation.resume(accessToken) }
        }
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
            // Masks the bearer token in the logged headers.
            redactHeader("Authorization")
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(InvocationInterceptor("SalesforceService"))
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
}
