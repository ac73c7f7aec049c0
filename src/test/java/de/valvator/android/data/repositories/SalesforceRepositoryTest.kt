package de.valvator.android.data.repositories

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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubserver.signin.SignInStubServer
import java.net.HttpURLConnection
import java.net.URL

/** The signed-in user's info, read through the sign-in state from the stand-in sign-in service and converted. */
@RunWith(RobolectricTestRunner::class)
class SalesforceRepositoryTest {

    private val signIn = SignInStubServer().apply { addAccount("fan@example.org", "secret", USER) }

    @After
    fun tearDown() = signIn.close()

    @Test
    fun heldAccountGetsItsUserInfo() = runBlocking {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        val answers = SalesforceRepository(MutableLiveData(authState(login("secret")!!)), null).getUserInfo().toList()
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), answers.map { it.status })
        val user = answers.last().data!!
        assertEquals("005X1", user.id)
        assertEquals(AccountType.PERSON, user.accountType)
        assertEquals(true, user.membershipActive)
        assertEquals(true, user.isUnderagedChild)
        assertEquals(LocalDate.of(2010, 5, 4), user.dateOfBirth)
    }

    @Test
    fun wrongLoginIsRefusedAndAnUnknownTokenGetsNoUserInfo() = runBlocking {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        assertNull(login("wrong"))
        val answers = SalesforceRepository(MutableLiveData(authState("never-issued")), null).getUserInfo().toList()
        assertEquals(ResourceStatus.ERROR, answers.last().status)
        assertNull(answers.last().data)
    }

    private fun login(password: String): String? = signIn.passwordLogin(password)

    private fun authState(accessToken: String): Any {
        val configuration = AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(signIn.discoveryJson)))
        val request = TokenRequest.Builder(configuration, "app").setGrantType("password").build()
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

/** The fan's sign-in at the service (its page, outside the app): the access token, or null when it refuses. */
internal fun SignInStubServer.passwordLogin(password: String): String? {
    val connection = URL(baseUrl + "services/oauth2/token").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { it.write("grant_type=password&username=fan%40example.org&password=$password".toByteArray()) }
    if (connection.responseCode != 200) return null
    return JSONObject(connection.inputStream.bufferedReader().readText()).getString("access_token")
}
