package de.valvator.android.screens.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.DataModule
import de.valvator.android.data.SharedPrefsPush
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the debug screens: the device's push token, the package name and the stored push
 * topics, as the debug layout binds them.
 */
class DebugViewModel : ViewModel() {

    private val packageName = MutableLiveData<String>()
    private val topics = MutableLiveData<List<String>>()

    /** The Firebase token this device registers its pushes with. */
    val deviceId: LiveData<String> = MutableLiveData(SharedPrefsPush.firebaseToken)

    val buildVersion: LiveData<String> get() = packageName

    val logEntries: LiveData<List<String>> get() = topics

    fun setPackageName(packageName: String) {
        this.packageName.value = packageName
    }

    fun setTopics(topics: List<String>) {
        this.topics.value = topics
    }

    /**
     * The cached tables hold the old backend's data, so they are emptied for the new endpoint.
     */
    fun onEndpointChanged() {
        viewModelScope.launch(Dispatchers.IO) { DataModule.refreshDatabase() }
    }
}
