/*
 * Signs a fan in on a local OAuth sign-in server through codeLogin and wraps the access token in
 * an AppAuth AuthState. It then checks the repository's user-info flow: a converted user for the
 * issued token, and an error for a token that was never issued. During the call a
 * java.util.logging handler collects OkHttpClient logger messages, so the test can see headers
 * logged without the token.
 */
package de.valvator.android.data.repositories

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.salesforce.AccountType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubserver.signin.SignInStubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The signed-in user's info, read through the sign-in state from the stand-in sign-in service and converted. */
@RunWith(RobolectricTestRunner::class)
class SalesforceRepositoryTest {

    /**
     * A fresh server for each test instance, with one account whose user info is the USER JSON.
     */
    private val signIn = SignInStubServer().apply { addAccount("fan@example.org", "secret", USER) }

    @After
    fun tearDown() = signIn.close()

    @Test
    fun heldAccountGetsItsUserInfo() = runBlocking {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        val token = login("secret")!!
        val logged = mutableListOf<String>()
        // The handler gathers the message of every record sent to the logger named after
        // OkHttpClient's class while the call runs.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        }
        okHttpLog.addHandler(handler)
        val answers = try {
            SalesforceRepository(MutableLiveData(authState(token)), null).getUserInfo().toList()
        } finally {
            // Loggers are global, so the handler is removed in finally, even when the call throws,
            // to keep it out of later tests.
            okHttpLog.removeHandler(handler)
        }
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), answers.map { it.status })
        // The request's headers are logged, the bearer token in them is not.
        assertTrue(logged.any { it.startsWith("Authorization:") })
        // The check looks for the raw token string, so it holds whatever masking the logged header
        // uses.
        assertFalse(logged.any { token in it })
        val user = answers.last().data!!
        assertEquals("005X1", user.id)
        assertEquals(AccountType.PERSON, user.accountType)
        assertEquals(true, user.membershipActive)
        assertEquals(true, user.isUnderagedChild)
        // The birth date's time of day is dropped. MembershipActive and ServiceProviderContext
        // arrive as strings in USER and come out as a boolean and an AccountType.
        assertEquals(LocalDate.of(2010, 5, 4), user.dateOfBirth)
    }

    @Test
    fun wrongLoginIsRefusedAndAnUnknownTokenGetsNoUserInfo() = runBlocking {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        assertNull(login("wrong"))
        // A token the server never issued must end in ERROR with no data.
        val answers = SalesforceRepository(MutableLiveData(authState("never-issued")), null).getUserInfo().toList()
        assertEquals(ResourceStatus.ERROR, answers.last().status)
        assertNull(answers.last().data)
    }

    private fun login(password: String): String? = signIn.codeLogin(password)

    private fun authState(accessToken: String): Any {
        val configuration = AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(signIn.discoveryJson)))
        // TokenResponse.Builder needs the request it answers, so an authorization-code request
        // with a redirect URI is built but never sent.
        val request = TokenRequest.Builder(configuration, signIn.clientId).setAuthorizationCode("code")
            .setRedirectUri(Uri.parse("app:/done")).build()
        return AuthState(configuration).apply {
            update(TokenResponse.Builder(request).setAccessToken(accessToken).setTokenType("Bearer").build(), null)
        }
    }

    private companion object {
        const val USER = """{"active": true, "email": "fan@example.org", "name": "Fan One", "user_id": "005X1",
            "custom_attributes": {"MembershipActive": "true", "MembershipNumber": "77", "ServiceProviderContext": "Person",
            "BirthDate": "2010-05-04 00:00:00", "Adult": "false", "LegalAge": "false"}}"""
    }
}

/**
 * The fan's login on the service's page (outside the app) and the exchange of the code it redirects with: the access
 * token, or null when the page refuses the login.
 */
internal fun SignInStubServer.codeLogin(password: String): String? {
    val client = "redirect_uri=app%3A%2Fdone&client_id=$clientId"
    val login = post("services/oauth2/authorize", "response_type=code&$client&username=fan%40example.org&password=$password")
    // Only a 302 with a Location header counts as accepted. The code is everything after "code=",
    // and any other answer returns null.
    val code = login.getHeaderField("Location")?.takeIf { login.responseCode == 302 }?.substringAfter("code=") ?: return null
    val token = post("services/oauth2/token", "grant_type=authorization_code&$client&code=$code")
    return JSONObject(token.inputStream.bufferedReader().readText()).getString("access_token")
}

/**
 * Sends the form as a POST body and returns the connection unread; status, headers and body are
 * fetched when the caller asks for them.
 */
private fun SignInStubServer.post(path: String, form: String) = (URL(baseUrl + path).openConnection() as HttpURLConnection).apply {
    // Redirects must not be followed, or the 302 carrying the code would be replaced by the answer
    // from the redirect target.
    instanceFollowRedirects = false
    requestMethod = "POST"
    doOutput = true
    outputStream.use { it.write(form.toByteArray()) }
}
