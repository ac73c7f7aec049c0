/*
 * Fetches the signed-in user's info and turns each NetworkResponse outcome into a stream of
 * Resource values. The stream emits loading first, then either success with the converted UserInfo
 * or an error carrying a readable message.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.salesforce.UserInfo
import de.valvator.android.data.repositories.converters.UserInfoConverter
import de.valvator.android.network.salesforce.SalesforceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.openid.appauth.AuthorizationService

class SalesforceRepository(
    authState: MutableLiveData<Any>,
    authorizationService: AuthorizationService?,
) {
    /**
     * Built once from the given auth state and authorization service, and shared by every
     * getUserInfo call on this repository.
     */
    private val service = SalesforceService(authState, authorizationService)

    fun getUserInfo(): Flow<Resource<UserInfo>> {
        // Exceptions thrown inside this builder, including ones from UserInfoConverter, are turned
        // into an error Resource by the catch operator below. flowOn runs the fetch on the IO
        // dispatcher.
        return flow {
            emit(Resource.loading(null))
            when (val response = service.fetchUserInfo()) {
                is NetworkResponse.Success -> {
                    UserInfoConverter.toUserInfo(response.body).also { userInfo ->
                        emit(Resource.success(userInfo))
                    }
                }

                is NetworkResponse.UnknownError -> {
                    // The raw response is nullable, so the message and code may both print as
                    // "null", giving for example "... fetching data! null | null".
                    emit(
                        Resource.error(
                            message = "An UnknownError occurred while fetching data! ${
                                response.response?.message()
                            } | ${response.response?.code()}",
                            data = null
                        )
                    )
                }

                is NetworkResponse.ServerError -> {
                    emit(
                        Resource.error(
                            message = "An ServerError occurred while fetching data! ${
                                response.response?.message()
                            } | ${response.response?.code()}",
                            data = null
                        )
                    )
                }

                is NetworkResponse.NetworkError -> {
                    // A network error has no HTTP response, so only the message of the thrown
                    // exception is included.
                    emit(
                        Resource.error(
                            message = "An NetworkError occurred while fetching data! ${response.error.message}",
                            data = null
                        )
                    )
                }
            }
        }.catch { cause -> emit(Resource.error(message = cause.toString(), data = null)) }
            .flowOn(Dispatchers.IO)
    }
}
