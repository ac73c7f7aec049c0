/*
 * Loads the list of club name modifiers once, when the view model is created, and exposes it as a
 * state flow. A file URL is requested under a fixed key, reduced to a plain string, and passed to
 * the modifier repository, whose results become the published list. Any outcome other than
 * success, at either step, ends up as an empty list.
 */
package de.valvator.android.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.repositories.ClubNameModifierRepository
import de.valvator.android.data.repositories.FilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class ClubNameModifierViewModel : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list before the first load finishes; only refresh
     * writes to it.
     */
    private val mutableModifiers = MutableStateFlow(emptyList<ClubNameModifier>())
    val modifiers: StateFlow<List<ClubNameModifier>> = mutableModifiers.asStateFlow()

    init {
        refresh()
    }

    /**
     * Every URL emission, including the empty string produced while loading or on error, is passed
     * on to the repository. flatMapConcat runs each resulting repository flow to completion before
     * it takes the next URL.
     */
    private fun refresh() = viewModelScope.launch(Dispatchers.IO) {
        FilesRepository.getFileUrl("clubname_modifier_json")
            .map { resource: Resource<String> ->
                when (resource.status) {
                    ResourceStatus.SUCCESS  -> {
                        resource.data ?: ""
                    }

                    ResourceStatus.ERROR    -> {
                        Timber.e("+++ Could not get Url for File of ClubNameModifiers."); ""
                    }

                    ResourceStatus.LOADING  -> ""
                }
            }
            .flatMapConcat { modifierFile ->
                ClubNameModifierRepository.getClubNameModifiers(modifierFile)
            }.collectLatest { resource ->
                mutableModifiers.value = when (resource.status) {
                    ResourceStatus.SUCCESS  -> resource.data ?: emptyList()
                    ResourceStatus.ERROR    -> emptyList()
                    ResourceStatus.LOADING  -> emptyList()
                }
            }
    }

    companion object
}
