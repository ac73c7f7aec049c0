/*
 * Binds the club account's authenticator through its service's onBind and calls it over
 * IAccountAuthenticator, as AccountManager would. Each call passes an Answer, which records the
 * bundle sent through onResult, or only the code sent through onError. The helper call returns
 * that recorded bundle. The tests put accounts of the app's type straight into AccountManager and
 * check that the authenticator reads them, for token lookup and for the one-account limit.
 */
package de.valvator.android.account

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import de.valvator.android.MainActivity
import de.valvator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The club account's authenticator as AccountManager reaches it: bound through AuthenticatorService. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the account type string is read from resources on each use.
     */
    private val type get() = app.getString(R.string.bvb_account_type)
    private lateinit var authenticator: IAccountAuthenticator

    /** What the authenticator answered through the binder. */
    internal class Answer : IAccountAuthenticatorResponse.Stub() {
        var result: Bundle? = null
        override fun onResult(value: Bundle?) { result = value }
        override fun onRequestContinued() {}
        override fun onError(errorCode: Int, errorMessage: String?) {
            // Only the code is kept here and the message is dropped, so callers find errors and
            // results in the same bundle shape.
            result = Bundle().apply { putInt(AccountManager.KEY_ERROR_CODE, errorCode) }
        }
    }

    @Before
    fun bind() {
        // AccountManager's own permission, which the binder checks of its caller
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // The service is only created, not started; onBind gets the action intent under which
        // AccountManager binds authenticators.
        val binder = Robolectric.buildService(AuthenticatorService::class.java).create().get()
            .onBind(Intent("android.accounts.AccountAuthenticator"))
        authenticator = IAccountAuthenticator.Stub.asInterface(binder)
    }

    /**
     * The block must make the authenticator answer before it returns; an answer that comes later
     * leaves result null, and the !! then throws.
     */
    private fun call(block: (Answer) -> Unit): Bundle = Answer().also(block).result!!

    /** The account's cached token is handed back; without one, sign-in in MainActivity is asked for. */
    @Test
    fun cachedTokenIsHandedBack() {
        val account = Account("fan@club.example", type)
        AccountManager.get(app).addAccountExplicitly(account, "secret", null)

        // With no token stored, no token comes back; the answer holds an intent to MainActivity,
        // whose extra is keyed by the token type.
        val noToken = call { authenticator.getAuthToken(it, account, "full_access", Bundle()) }
        assertNull(noToken.getString(AccountManager.KEY_AUTHTOKEN))
        @Suppress("DEPRECATION")
        val signIn = noToken.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(MainActivity::class.java.name, signIn.component?.className)
        assertEquals("full_access", signIn.getStringExtra("full_access"))

        // After the token is stored for that type, the same request returns it together with the
        // account name.
        AccountManager.get(app).setAuthToken(account, "full_access", "token-1")
        val cached = call { authenticator.getAuthToken(it, account, "full_access", Bundle()) }
        assertEquals("token-1", cached.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("fan@club.example", cached.getString(AccountManager.KEY_ACCOUNT_NAME))
    }

    /** The first account is added through MainActivity's sign-in; a second one is refused with 400. */
    @Test
    fun onlyOneClubAccount() {
        // With no account yet, addAccount answers with an intent to MainActivity that is marked as
        // adding a new account.
        val first = call { authenticator.addAccount(it, type, "full_access", null, Bundle()) }
        @Suppress("DEPRECATION")
        val signIn = first.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(MainActivity::class.java.name, signIn.component?.className)
        assertTrue(signIn.getBooleanExtra("is_adding_new_account", false))

        AccountManager.get(app).addAccountExplicitly(Account("fan@club.example", type), "secret", null)
        // The refusal must come through onResult with both code and message, because Answer's
        // onError keeps only the code and the message check would fail.
        val second = call { authenticator.addAccount(it, type, "full_access", null, Bundle()) }
        assertEquals(400, second.getInt(AccountManager.KEY_ERROR_CODE))
        assertEquals(app.getString(R.string.account_bvb09_android_exists), second.getString(AccountManager.KEY_ERROR_MESSAGE))
    }
}
