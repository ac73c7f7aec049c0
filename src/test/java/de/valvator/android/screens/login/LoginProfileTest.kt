package de.valvator.android.screens.login

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.SharedPrefsSalesforce
import de.valvator.android.SignInBrowser
import de.valvator.android.StartMain
import de.valvator.android.account.AuthenticatorService
import de.valvator.android.account.AuthenticatorServiceTest
import de.valvator.android.core.SharedPrefsAuth
import de.valvator.android.data.repositories.codeLogin
import de.valvator.android.screens.more.ComposeTaps
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.signin.SignInStubServer

/**
 * The club account's login in the started app (the sign-in stand-in holds the sample member fan@example.org): adding
 * the account as Android does (AccountManager binds AuthenticatorService) runs the login in MainActivity, where the
 * member logs in on the sign-in page (SignInBrowser); the More tab then shows the member with the profile and a logout
 * entry once the backend enables the login (activate_login, which the splash stores). Without that, or with a session
 * the service no longer knows, the tab stays logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class LoginProfileTest {

    private val signIn get() = AppHarness.server<SignInStubServer>()
    private val app = RuntimeEnvironment.getApplication()
    private val type get() = app.getString(R.string.bvb_account_type)

    @After
    fun stop() {
        SharedPrefsSalesforce.isEnabled = false
        SharedPrefsAuth.authState = null
        AppHarness.closeServers()
    }

    /** The add-account request as AccountManager sends it, through the bound AuthenticatorService. */
    private fun addAccount(answer: AuthenticatorServiceTest.Answer): Bundle {
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val binder = Robolectric.buildService(AuthenticatorService::class.java).create().get()
            .onBind(Intent("android.accounts.AccountAuthenticator"))
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(answer, type, "full_access", null, Bundle())
        return answer.result!!
    }

    /** The add-account request's sign-in screen (MainActivity) with the member's login on the sign-in page. */
    private fun addAccountWith(password: String, answer: AuthenticatorServiceTest.Answer): MainActivity {
        SharedPrefsSalesforce.isEnabled = true
        @Suppress("DEPRECATION")
        val main = AppHarness.launchMain(addAccount(answer).getParcelable(AccountManager.KEY_INTENT)!!).get()
        SignInBrowser.logIn(main, "fan@example.org", password)
        return main
    }

    /** The app's stored sign-in state, as the login's token exchange leaves it. */
    private fun storeSignIn(accessToken: String) {
        val configuration = AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(signIn.discoveryJson)))
        val request = TokenRequest.Builder(configuration, signIn.clientId).setAuthorizationCode("code")
            .setRedirectUri(android.net.Uri.parse(SharedPrefsSalesforce.redirectUri)).build()
        SharedPrefsAuth.authState = AuthState(configuration).apply {
            update(TokenResponse.Builder(request).setAccessToken(accessToken).setTokenType("Bearer").build(), null)
        }.jsonSerializeString()
    }

    private fun moreTab(loginEnabled: Boolean): Pair<MainActivity, List<String>> {
        SharedPrefsSalesforce.isEnabled = loginEnabled
        val main = AppHarness.launchMain().get()
        return main to moreTab(main)
    }

    private fun moreTab(main: MainActivity): List<String> {
        val root = main.window.decorView
        root.findViewsOf(BottomNavigationView::class.java).single().selectedItemId = R.id.navigation_more
        runUntil(10_000) { ComposeTaps.texts(root).takeIf { main.getString(R.string.more_licences) in it } }
        AppHarness.runFor(2_000)
        return ComposeTaps.texts(root)
    }

    private fun MainActivity.profileShown() = findViewById<View>(R.id.fragment_container_second).visibility == View.VISIBLE

    @Test
    fun addingTheClubAccountLogsInAndShowsTheProfile() {
        val answer = AuthenticatorServiceTest.Answer()
        val main = addAccountWith("secret", answer)
        val added = runUntil(10_000) { answer.result?.takeIf { it.containsKey(AccountManager.KEY_ACCOUNT_NAME) } }!!
        // the account as WebFragment looks it up (the screen's context)
        val account = AccountManager.get(main).getAccountsByType(type).single()
        assertEquals("fan@example.org", account.name)
        assertEquals(account.name, added.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertNotNull(SharedPrefsAuth.getAccessToken())
        assertEquals(SharedPrefsAuth.getAccessToken(), AccountManager.get(app).peekAuthToken(account, "full_access"))

        val texts = moreTab(main)
        assertTrue(main.profileShown())
        assertTrue(texts.toString(), "Fan One" in texts)
        // a club member's button
        assertTrue(main.getString(R.string.label_bvb_club) in texts)
        assertTrue(main.getString(R.string.more_logout) in texts)

        // one club account only
        assertEquals(400, addAccount(AuthenticatorServiceTest.Answer()).getInt(AccountManager.KEY_ERROR_CODE))
    }

    @Test
    fun aWrongPasswordAddsNoAccount() {
        val answer = AuthenticatorServiceTest.Answer()
        val main = addAccountWith("wrong", answer)
        val refused = runUntil(10_000) { answer.result?.takeIf { it.containsKey(AccountManager.KEY_ERROR_CODE) } }!!
        assertEquals(AccountManager.ERROR_CODE_CANCELED, refused.getInt(AccountManager.KEY_ERROR_CODE))
        assertEquals(0, AccountManager.get(main).getAccountsByType(type).size)
        moreTab(main)
        assertFalse(main.profileShown())
    }

    @Test
    fun noProfileWithoutTheLoginOrWithAnUnknownSession() {
        storeSignIn(signIn.codeLogin("secret")!!)
        val (disabled, disabledTexts) = moreTab(loginEnabled = false)
        assertFalse(disabled.profileShown())
        assertFalse(disabled.getString(R.string.more_logout) in disabledTexts)

        storeSignIn("never-issued")
        val (unknown, unknownTexts) = moreTab(loginEnabled = true)
        assertFalse(unknown.profileShown())
        assertFalse(unknown.getString(R.string.more_logout) in unknownTexts)
    }
}
