/*
 * Turns Android connectivity callbacks into a cold flow of CONNECTED or DISCONNECTED values. The
 * first value comes from the active network's transports. Later values come from a set of network
 * handles: the callback adds a handle when a network becomes available and removes it when that
 * network is lost. Each collector registers its own callback, which is unregistered when
 * collection ends. The handle set, however, is a class field shared by every collector.
 */
package de.valvator.android.data.repositories

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import de.lornevex.sdk.LornevexSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkStatusRepository(connectivityManager: ConnectivityManager) {

    /**
     * Handles of networks reported available and not yet lost. After the first value, an empty set
     * means DISCONNECTED.
     */
    private val activeNetworkHandles = mutableSetOf<Long>()

    private val isConnected: Flow<InternetConnection> = callbackFlow<InternetConnection> {
        // CONNECTED only when the active network has Wi-Fi or cellular transport. A null network
        // or null capabilities yields null, which fails the == true test and gives DISCONNECTED.
        val connection =
            if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.let {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    } == true
            ) {
                InternetConnection.CONNECTED
            } else {
                InternetConnection.DISCONNECTED
            }
        trySend(connection)

        fun updateConnectionStatus() {
            launch {
                try {
                    // Reads the set only after 500 ms, so a burst of callbacks is reflected once
                    // it settles. Each call launches its own coroutine, so one value is sent per
                    // call.
                    delay(500)
                    trySend(if (activeNetworkHandles.isEmpty()) InternetConnection.DISCONNECTED else InternetConnection.CONNECTED)
                } catch (e: Exception) {
                    Timber.e("NetworkStatusRepository updateConnectionStatus error:: ${e.printStackTrace()}")
                }
            }
        }

        val networkStatusCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeNetworkHandles.add(network.networkHandle)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                updateConnectionStatus()
            }

            override fun onLost(network: Network) {
                activeNetworkHandles.remove(network.networkHandle)
                updateConnectionStatus()
            }
        }

        // Only networks with the internet capability reach the callback, so only their handles
        // enter the set.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkStatusCallback)

        try {
            // Suspends until collection is cancelled or the channel closes, then unregisters the
            // callback.
            awaitClose {
                channel.close()
                connectivityManager.unregisterNetworkCallback(networkStatusCallback)
            }
        } catch (e: Exception) {
            Timber.e("NetworkStatusRepository error:: ${e.message}")
        }
    }

    enum class InternetConnection {
        CONNECTED, DISCONNECTED
    }

    /**
     * Each value also updates LornevexSdk.setConnected, but only while this flow is collected.
     */
    val networkStatus get() = isConnected.map {
        LornevexSdk.setConnected(it == InternetConnection.CONNECTED)
        it
    }
}
