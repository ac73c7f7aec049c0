package de.valvator.android.common.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.valvator.android.SharedPrefsSalesforce
import de.valvator.android.core.SharedPrefsAuth
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.SalesforceRepository
import de.valvator.android.screens.login.LoginUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import org.json.JSONException

/**
 * The club account login (shared by the activity's screens): the sign-in state (AppAuth's AuthState, kept in
 * SharedPrefsAuth) and the signed-in user's info from SalesforceRepository as the screens' LoginUiState. The login
 * is enabled when the backend enables it (SplashViewModel: custom field activate_login); the sign-in service is
 * found through the discovery document at the setting SharedPrefsSalesforce.discoveryUrl.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableUiState = MutableStateFlow(LoginUiState(isLoginEnabled = SharedPrefsSalesforce.isEnabled))
    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    val authStateLiveData = MutableLiveData<AuthState?>(readAuthState())

    private var authorizationService: AuthorizationService? = null

    fun initialize(context: Context) {
        if (authorizationService == null) authorizationService = AuthorizationService(context.applicationContext)
        mutableUiState.update { it.copy(isLoginEnabled = true) }
        if (authStateLiveData.value?.isAuthorized == true) loadUserInfo()
    }

    fun launchLogin(launcher: ActivityResultLauncher<Intent>) {
        val discoveryUrl = SharedPrefsSalesforce.discoveryUrl.ifEmpty { return }
        AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(discoveryUrl)) { configuration, _ ->
            configuration ?: return@fetchFromUrl
            val request = AuthorizationRequest.Builder(
                configuration, SharedPrefsSalesforce.clientId, ResponseTypeValues.CODE,
                Uri.parse(SharedPrefsSalesforce.redirectUri)
            ).setScope("openid profile").build()
            launcher.launch(service().getAuthorizationRequestIntent(request))
        }
    }

    fun handleAuthorizationResponse(data: Intent?, context: Context) {
        data ?: return
        val response = AuthorizationResponse.fromIntent(data)
        val state = AuthState(response, AuthorizationException.fromIntent(data))
        storeAuthState(state)
        response ?: return
        service(context).performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
            state.update(tokenResponse, exception)
            storeAuthState(state)
            if (state.isAuthorized) loadUserInfo()
        }
    }

    fun launchLogout(launcher: ActivityResultLauncher<Intent>) {
        val state = authStateLiveData.value ?: return
        val configuration = state.authorizationServiceConfiguration ?: return
        val request = EndSessionRequest.Builder(configuration)
            .setIdTokenHint(state.idToken)
            .setPostLogoutRedirectUri(Uri.parse(SharedPrefsSalesforce.redirectUri))
            .build()
        launcher.launch(service().getEndSessionRequestIntent(request))
    }

    /** The session ended at the sign-in service (unless it answered with an error): the sign-in state and user go. */
    fun handleEndSessionResponse(data: Intent?, context: Context) {
        if (data != null && AuthorizationException.fromIntent(data) != null) return
        SharedPrefsAuth.authState = null
        authStateLiveData.postValue(null)
        mutableUiState.update { LoginUiState(isLoginEnabled = it.isLoginEnabled) }
    }

    fun refreshToken() {
        val state = authStateLiveData.value ?: return
        state.needsTokenRefresh = true
        state.performActionWithFreshTokens(service()) { _, _, _ -> storeAuthState(state) }
    }

    private fun loadUserInfo() = viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        SalesforceRepository(authStateLiveData as MutableLiveData<Any>, service()).getUserInfo().collect { resource ->
            val info = resource.data
            if (resource.status == ResourceStatus.SUCCESS && info != null) {
                mutableUiState.update {
                    it.copy(
                        isLoggedIn = true,
                        username = info.fullName,
                        membershipNumber = info.membershipNumber,
                        birthdate = info.dateOfBirth?.toString().orEmpty(),
                        isBvbClubMember = info.membershipActive,
                        accountType = info.accountType,
                    )
                }
            }
        }
    }

    private fun service(context: Context = getApplication()): AuthorizationService =
        authorizationService ?: AuthorizationService(context.applicationContext).also { authorizationService = it }

    private fun storeAuthState(state: AuthState) {
        SharedPrefsAuth.authState = state.jsonSerializeString()
        authStateLiveData.postValue(state)
    }

    private fun readAuthState(): AuthState? = SharedPrefsAuth.authState?.takeIf { it.isNotEmpty() }?.let {
        try {
            AuthState.jsonDeserialize(it)
        } catch (e: JSONException) {
            null
        }
    }

    override fun onCleared() {
        authorizationService?.dispose()
    }
}
