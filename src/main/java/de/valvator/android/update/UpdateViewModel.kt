/*
 * Holds the app's update configuration and update-check timestamps for the UI. On creation it
 * loads the config in the background and publishes each successful result through a read-only
 * state flow, which starts from a default UpdateConfig. The timestamp properties read and write
 * straight through to AppUpdateRepository, with nothing cached here.
 */
package de.valvator.android.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.update.UpdateConfig
import de.valvator.android.data.repositories.AppUpdateRepository
import de.valvator.android.data.repositories.FilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.Instant

class UpdateViewModel : ViewModel() {

    private val configState = MutableStateFlow(UpdateConfig())
    val configFlow = configState.asStateFlow()

    var lastCheckTime: Instant
        get() = AppUpdateRepository.getLastCheckTime()
        set(value) {
            AppUpdateRepository.setLastCheckTime(value)
        }

    /**
     * Backed by the repository's last native check time.
     */
    var nextCheckTime: Instant
        get() = AppUpdateRepository.getLastNativeCheckTime()
        set(value) {
            AppUpdateRepository.setLastNativeCheckTime(value)
        }

    val lastUpdateTime: Instant
        get() = AppUpdateRepository.getLastRecommendedCheckTime()

    // Loads the raw update config file, parses it and publishes every successfully parsed config.
    private fun refreshUpdateConfig() = viewModelScope.launch(Dispatchers.IO) {
        FilesRepository
            .getFileUrl("update_config")
            .map { if (it.status == ResourceStatus.SUCCESS) it.data ?: "" else "" }
            .map { AppUpdateRepository.getUpdateConfig(it) }
            .flattenConcat()
            .collectLatest {
                // Non-success results leave the previously published config unchanged.
                val data = if (it.status == ResourceStatus.SUCCESS) it.data else null
                data?.let { configState.value = it }
            }
    }

    companion object {}

    /**
     * The load runs once for each ViewModel instance.
     */
    init {
        refreshUpdateConfig()
    }
}
