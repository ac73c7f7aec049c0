/*
 * Answers account requests from the Android account framework for one account type, read from a
 * string resource. Adding an account is refused when an account of that type already exists.
 * Otherwise, as with a token request that finds no cached token, it returns an intent that opens
 * MainActivity and carries the caller's response object. Tokens come only from the AccountManager
 * cache, and the remaining operations either return null or throw.
 */
package de.valvator.android.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import de.valvator.android.MainActivity
import de.valvator.android.R
import de.galvovio.core.util.L

class Authenticator constructor(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {

        // A missing permission is only logged, and the method carries on.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
            L.log("Authenticator", "GET_ACCOUNTS not present.")
        }

        val accountManager = AccountManager.get(context)

        // Only the first account of the type is looked at, and any existing one blocks adding
        // another.
        val bvbAccount = accountManager.getAccountsByType(context.resources.getString(R.string.bvb_account_type)).firstOrNull()
        if (bvbAccount != null) {
            // The caller receives error code 400 and the localized message in place of an intent,
            // so no sign-in screen is started.
            val result = Bundle()
            result.putInt(AccountManager.KEY_ERROR_CODE, 400)
            result.putString(AccountManager.KEY_ERROR_MESSAGE, this.context.resources.getString(R.string.account_bvb09_android_exists))
            return result
        }

        val accountIntent = Bundle()
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(context.resources.getString(R.string.bvb_account_type), accountType)
        intent.putExtra("full_access", authTokenType)
        intent.putExtra("is_adding_new_account", true)
        // The framework's response object goes to MainActivity together with the type, token type
        // and new-account extras.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        accountIntent.putParcelable(AccountManager.KEY_INTENT, intent)
        return accountIntent
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
        return null
    }

    /**
     * Throws rather than returning a bundle; getAuthTokenLabel, hasFeatures and updateCredentials
     * below behave the same way.
     */
    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        throw UnsupportedOperationException("Editing account properties isn't supported yet.")
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?): Bundle {

        val am = AccountManager.get(context)

        // peekAuthToken reads only the cached token, so a value exists here only if one was stored
        // earlier for this account and token type.
        var authToken = am.peekAuthToken(account, authTokenType)

        // isEmpty treats both null and an empty string as missing, so either case leads to the
        // sign-in intent.
        if (TextUtils.isEmpty(authToken)) {

            // No cached token: hand back an intent that lets the user sign in again
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            intent.putExtra(context.resources.getString(R.string.bvb_account_type), account.type)
            intent.putExtra("full_access", authTokenType)

            val bundle = Bundle()
            bundle.putParcelable(AccountManager.KEY_INTENT, intent)
            return bundle

        } else {

            // A non-empty cached token is returned together with the account's name and type under
            // the standard AccountManager keys.
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            return result

        }
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        throw UnsupportedOperationException("Getting a label for the auth token is not supported")
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?): Bundle {
        throw UnsupportedOperationException("Checking features for the account is not supported")
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        throw UnsupportedOperationException("Updating user credentials is not supported")
    }

}
