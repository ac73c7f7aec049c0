package de.valvator.android

import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsSalesforce : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_salesforce)

    /**
     * No default is passed, so kotpref's boolean default of false applies until stored.
     */
    var isEnabled by booleanPref()

    /** The sign-in service (its discovery document), the app's client id there and the login's return address. */
    var discoveryUrl by stringPref(context.getString(R.string.salesforce_discovery_url))
    var clientId by stringPref(context.getString(R.string.salesforce_client_id))
    var redirectUri by stringPref(context.getString(R.string.salesforce_redirect_uri))

    /** Lets the login reach a sign-in service on this device's loopback address over http (a stand-in); off: https only. */
    var allowLoopbackHttp by booleanPref(false)

}
