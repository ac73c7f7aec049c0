/*
 * Retrofit declaration of the user info request.
 */
package de.valvator.android.network.salesforce

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.network.model.ErrorResponse
import de.valvator.android.network.salesforce.model.UserInfo
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

internal interface SalesforceApi {

    @GET
    suspend fun fetchUserInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
    ): NetworkResponse<UserInfo, ErrorResponse>
}
