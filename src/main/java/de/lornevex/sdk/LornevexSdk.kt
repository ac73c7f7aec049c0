/*
 * Holds the SDK's global settings in lateinit fields that initialize fills. RequestSigner reads
 * signingConfig, and LornevexFlow.registerPush reads the language tag. Each update method replaces
 * one setting and then rebuilds the API instances of both Lornevex and LornevexFlow.
 */
package de.lornevex.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import de.lornevex.sdk.config.EndpointConfiguration
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.config.SdkConfiguration
import de.lornevex.sdk.config.SigningConfiguration
import java.util.Locale

object LornevexSdk {
    /**
     * Reading any of these lateinit fields before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkConfig: SdkConfiguration
    lateinit var endpointConfig: EndpointConfiguration
    lateinit var signingConfig: SigningConfiguration
    lateinit var locale: Locale
    lateinit var logLevel: LogLevel
    /**
     * Stays true until initialize samples the network or setConnected overrides it.
     */
    private var connected: Boolean = true

    /**
     * Returns true only when the active network has Wi-Fi or cellular transport. A missing
     * manager, no active network, or another transport such as Ethernet gives false.
     */
    private fun hasNetworkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        var result = false

        connectivityManager?.let {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            networkCapabilities?.let {
                result = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            }
        }

        return result
    }

    /**
     * Only the language is compared. Any German locale, such as Locale.GERMAN or Locale.GERMANY,
     * maps to de-DE; any other locale gives en-GB.
     */
    fun getLanguageTag() = if (locale.language == Locale.GERMAN.language) "de-DE" else "en-GB"

    fun initialize(
        context: Context,
        sdkConfiguration: SdkConfiguration,
        endpointConfiguration: EndpointConfiguration,
        signingConfiguration: SigningConfiguration,
        locale: Locale,
        logLevel: LogLevel
    ) {
        this.sdkConfig = sdkConfiguration
        this.endpointConfig = endpointConfiguration
        this.signingConfig = signingConfiguration
        this.locale = locale
        this.logLevel = logLevel

        // The network is checked only here; later changes arrive only through setConnected.
        connected = hasNetworkConnection(context)
    }

    fun isConnected() = connected

    fun updateEndpointConfig(endpointConfig: EndpointConfiguration) {
        this.endpointConfig = endpointConfig
        // Rebuilding both APIs makes later calls use the new endpoint, while calls already made
        // keep the old instance.
        Lornevex.resetApi()
        LornevexFlow.resetApi()
    }

    fun setConnected(isConnected: Boolean) {
        connected = isConnected
    }

    fun updateLocale(locale: Locale) {
        this.locale = locale
        Lornevex.resetApi()
        LornevexFlow.resetApi()
    }

    fun updateLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
        Lornevex.resetApi()
        LornevexFlow.resetApi()
    }
}
