package de.valvator.android.files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.FilesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The club's files (FilesRepository) that the no-match-day screen hands its layout (binding variable filesViewModel):
 * the URL of the file of each handle, loaded once per handle; empty while it loads and when the club has no such file.
 */
class FilesViewModel : ViewModel() {

    private val fileUrls = mutableMapOf<String, StateFlow<String>>()

    val coroutineScope: CoroutineScope
        get() = viewModelScope

    fun fileUrl(handle: String): StateFlow<String> = fileUrls.getOrPut(handle) {
        FilesRepository.getFileUrl(handle)
            .map { if (it.status == ResourceStatus.SUCCESS) it.data.orEmpty() else "" }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    }
}
