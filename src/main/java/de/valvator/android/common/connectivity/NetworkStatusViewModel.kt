/*
 * Exposes the network status of a NetworkStatusRepository, which is built once per view model from
 * the application's ConnectivityManager.
 */
package de.valvator.android.common.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import de.valvator.android.data.repositories.NetworkStatusRepository

class NetworkStatusViewModel(application: Application) : AndroidViewModel(application) {
  private val connectivityManager =
    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  private val repository = NetworkStatusRepository(connectivityManager)

  /**
   * Every call reads networkStatus from the one repository created at construction.
   */
  fun observeNetworkStatus() = repository.networkStatus
}
