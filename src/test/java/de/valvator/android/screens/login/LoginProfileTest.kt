package de.valvator.android.screens.login

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.SharedPrefsSalesforce
import de.valvator.android.StartMain
import de.valvator.android.core.SharedPrefsAuth
import de.valvator.android.data.repositories.passwordLogin
import de.valvator.android.screens.more.ComposeTaps
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.signin.SignInStubServer

/**
 * The login on the More tab of the started app: a member signed in at the sign-in stand-in (the account it holds) is
 * shown with the profile and a logout entry once the backend enables the login (activate_login, which the splash
 * stores); without that, or with a session the service no longer knows, the tab stays logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class LoginProfileTest {

    private val signIn = SignInStubServer().apply { addAccount("fan@example.org", "secret", USER) }

    @After
    fun stop() {
        signIn.close()
        SharedPrefsSalesforce.isEnabled = false
        SharedPrefsAuth.authState = null
        AppHarness.closeServers()
    }

    private fun signInAt(password: String): String? = signIn.passwordLogin(password)

    /** The app's stored sign-in state, as the login's token exchange leaves it. */
    private fun storeSignIn(accessToken: String) {
        val configuration = AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(signIn.discoveryJson)))
        val request = TokenRequest.Builder(configuration, "app").setGrantType("password").build()
        SharedPrefsAuth.authState = AuthState(configuration).apply {
            update(TokenResponse.Builder(request).setAccessToken(accessToken).setTokenType("Bearer").build(), null)
        }.jsonSerializeString()
    }

    private fun moreTab(loginEnabled: Boolean): Pair<MainActivity, List<String>> {
        SharedPrefsSalesforce.isEnabled = loginEnabled
        val main = AppHarness.launchMain().get()
        val root = main.window.decorView
        root.findViewsOf(BottomNavigationView::class.java).single().selectedItemId = R.id.navigation_more
        runUntil(10_000) { ComposeTaps.texts(root).takeIf { main.getString(R.string.more_licences) in it } }
        AppHarness.runFor(2_000)
        return main to ComposeTaps.texts(root)
    }

    private fun MainActivity.profileShown() = findViewById<View>(R.id.fragment_container_second).visibility == View.VISIBLE

    @Test
    fun aHeldAccountIsShownWithItsProfile() {
        storeSignIn(signInAt("secret")!!)
        val (main, texts) = moreTab(loginEnabled = true)
        assertTrue(main.profileShown())
        assertTrue(texts.toString(), "Fan One" in texts)
        // a club member's button
        assertTrue(main.getString(R.string.label_bvb_club) in texts)
        assertTrue(main.getString(R.string.more_logout) in texts)
    }

    @Test
    fun noProfileWithoutTheLoginOrWithAnUnknownSession() {
        assertNull(signInAt("wrong"))
        storeSignIn(signInAt("secret")!!)
        val (disabled, disabledTexts) = moreTab(loginEnabled = false)
        assertFalse(disabled.profileShown())
        assertFalse(disabled.getString(R.string.more_logout) in disabledTexts)

        storeSignIn("never-issued")
        val (unknown, unknownTexts) = moreTab(loginEnabled = true)
        assertFalse(unknown.profileShown())
        assertFalse(unknown.getString(R.string.more_logout) in unknownTexts)
    }

    private companion object {
        const val USER = """{"active": true, "email": "fan@example.org", "name": "Fan One", "user_id": "005X1",
            "custom_attributes": {"MembershipActive": "true", "MembershipNumber": "77", "ServiceProviderContext": "Person",
            "BirthDate": "1990-05-04 00:00:00", "Adult": "true", "LegalAge": "true"}}"""
    }
}
