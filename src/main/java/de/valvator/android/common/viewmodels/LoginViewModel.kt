/*
 * Runs AppAuth's authorization-code login in steps the screens drive: launchLogin fetches the
 * discovery document and launches the sign-in intent, handleAuthorizationResponse trades the
 * returned code for tokens, and loadUserInfo fills uiState from the repository. After each step
 * the AuthState is saved to SharedPrefsAuth and posted to authStateLiveData, so a later start
 * reads it back and initialize reloads the user. Each launcher's result must reach the matching
 * handle method; logout ends the session at the service and then clears the state.
 */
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
import de.valvator.android.data.model.salesforce.UserInfo
import de.valvator.android.data.repositories.SalesforceRepository
import de.valvator.android.screens.login.LoginUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.json.JSONException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The club account login (shared by the activity's screens): the sign-in state (AppAuth's AuthState, kept in
 * SharedPrefsAuth) and the signed-in user's info from SalesforceRepository as the screens' LoginUiState. The login
 * is enabled when the backend enables it (SplashViewModel: custom field activate_login); the sign-in service is
 * found through the discovery document at the setting SharedPrefsSalesforce.discoveryUrl. AppAuth connects over https
 * only (its default), and over http to this device's loopback address where SharedPrefsSalesforce.allowLoopbackHttp
 * allows it (the start's sign-in stand-in).
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The flag is read again in initialize, so a value saved after this view model was created
     * still reaches the screen.
     */
    private val mutableUiState = MutableStateFlow(LoginUiState(isLoginEnabled = SharedPrefsSalesforce.isEnabled))
    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    /**
     * Filled synchronously from storage on construction; null when nothing or unreadable JSON is
     * stored.
     */
    val authStateLiveData = MutableLiveData<AuthState?>(readAuthState())

    private var authorizationService: AuthorizationService? = null

    private val connectionBuilder = ConnectionBuilder { uri ->
        if (SharedPrefsSalesforce.allowLoopbackHttp && uri.scheme == "http" && uri.host == "127.0.0.1") {
            URL(uri.toString()).openConnection() as HttpURLConnection
        } else {
            DefaultConnectionBuilder.INSTANCE.openConnection(uri)
        }
    }

    private val appAuthConfiguration = AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build()

    fun initialize(context: Context) {
        // Kept across calls, so repeated initialize calls share one service; the application
        // context outlives the calling activity.
        if (authorizationService == null) authorizationService = AuthorizationService(context.applicationContext, appAuthConfiguration)
        mutableUiState.update { it.copy(isLoginEnabled = SharedPrefsSalesforce.isEnabled) }
        if (authStateLiveData.value?.isAuthorized == true) loadUserInfo()
    }

    /** [onFailure] runs when the sign-in service can't be found (no or no reachable discovery document). */
    fun launchLogin(launcher: ActivityResultLauncher<Intent>, onFailure: () -> Unit = {}) {
        // An empty setting fails before any network call; the return inside ifEmpty leaves
        // launchLogin itself.
        val discoveryUrl = SharedPrefsSalesforce.discoveryUrl.ifEmpty { return onFailure() }
        // Fetched through the same connection builder; a null configuration in the callback means
        // the document could not be loaded or parsed.
        AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(discoveryUrl), { configuration, _ ->
            configuration ?: return@fetchFromUrl onFailure()
            // Asks for an authorization code with the openid and profile scopes, to be returned to
            // the configured redirect uri.
            val request = AuthorizationRequest.Builder(
                configuration, SharedPrefsSalesforce.clientId, ResponseTypeValues.CODE,
                Uri.parse(SharedPrefsSalesforce.redirectUri)
            ).setScope("openid profile").build()
            launcher.launch(service().getAuthorizationRequestIntent(request))
        }, connectionBuilder)
    }

    /** [onLoggedIn] gets the signed-in user's info, or null when the login was cancelled or failed. */
    fun handleAuthorizationResponse(data: Intent?, context: Context, onLoggedIn: (UserInfo?) -> Unit = {}) {
        data ?: return onLoggedIn(null)
        val response = AuthorizationResponse.fromIntent(data)
        // Saved before the exchange, so an error returned by the service stays in the stored state
        // even when no response arrived.
        val state = AuthState(response, AuthorizationException.fromIntent(data))
        storeAuthState(state)
        response ?: return onLoggedIn(null)
        // Runs after the network exchange; state.update keeps the tokens or the error, whichever
        // came, before the state is saved again.
        service(context).performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
            state.update(tokenResponse, exception)
            storeAuthState(state)
            // Only an authorized state loads the user; otherwise onLoggedIn gets null at once.
            if (state.isAuthorized) loadUserInfo(onLoggedIn) else onLoggedIn(null)
        }
    }

    fun launchLogout(launcher: ActivityResultLauncher<Intent>) {
        // Without a stored state or its service configuration nothing is launched.
        val state = authStateLiveData.value ?: return
        val configuration = state.authorizationServiceConfiguration ?: return
        // The id token hints which session to end; the result returns by the redirect uri and must
        // go to handleEndSessionResponse.
        val request = EndSessionRequest.Builder(configuration)
            .setIdTokenHint(state.idToken)
            .setPostLogoutRedirectUri(Uri.parse(SharedPrefsSalesforce.redirectUri))
            .build()
        launcher.launch(service().getEndSessionRequestIntent(request))
    }

    /** The session ended at the sign-in service (unless it answered with an error): the sign-in state and user go. */
    fun handleEndSessionResponse(data: Intent?, context: Context) {
        // An error result keeps the user signed in; a null result counts as a finished logout.
        if (data != null && AuthorizationException.fromIntent(data) != null) return
        SharedPrefsAuth.authState = null
        authStateLiveData.postValue(null)
        // Every field but isLoginEnabled goes back to the LoginUiState defaults.
        mutableUiState.update { LoginUiState(isLoginEnabled = it.isLoginEnabled) }
    }

    fun refreshToken() {
        val state = authStateLiveData.value ?: return
        // Forces a refresh even while the access token is still valid; the callback then saves the
        // refreshed state.
        state.needsTokenRefresh = true
        state.performActionWithFreshTokens(service()) { _, _, _ -> storeAuthState(state) }
    }

    /**
     * The ui state changes only on a success carrying data, while onLoaded runs for each emission
     * that is not LOADING, e.g. once with null after an error without data.
     */
    private fun loadUserInfo(onLoaded: (UserInfo?) -> Unit = {}) = viewModelScope.launch {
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
            if (resource.status != ResourceStatus.LOADING) onLoaded(info)
        }
    }

    private fun service(context: Context = getApplication()): AuthorizationService =
        authorizationService ?: AuthorizationService(context.applicationContext, appAuthConfiguration).also { authorizationService = it }

    private fun storeAuthState(state: AuthState) {
        // Saved before posting; postValue lets AppAuth callbacks call this from any thread.
        SharedPrefsAuth.authState = state.jsonSerializeString()
        authStateLiveData.postValue(state)
    }

    /**
     * Empty or malformed stored JSON reads as signed out, so the user logs in again.
     */
    private fun readAuthState(): AuthState? = SharedPrefsAuth.authState?.takeIf { it.isNotEmpty() }?.let {
        try {
            AuthState.jsonDeserialize(it)
        } catch (e: JSONException) {
            null
        }
    }

    override fun onCleared() {
        // Releases the service built by initialize or service().
        authorizationService?.dispose()
    }
}
