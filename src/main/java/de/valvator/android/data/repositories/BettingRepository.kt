/*
 * Combines two remote custom fields, an on/off switch and a URL, into one stream of
 * BettingSettings. Each field is picked out of the shared custom-field flow by its key and turned
 * into LiveData. A MediatorLiveData listens to both, and whenever either one emits it rebuilds the
 * settings from the url and enabled fields, which hold the latest value seen from each source.
 * Those fields belong to the repository, so mediators from repeated calls share them.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.BettingSettings
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.map

class BettingRepository {

    private val switchLiveData: LiveData<Resource<CustomField>> =
        customField("tippspiel_switch")

    private val urlLiveData: LiveData<Resource<CustomField>> =
        customField("tippspiel_url")

    /**
     * Keeps the status and message of every emission and replaces the list with the first field
     * whose key matches, or with null when none matches or the list is null.
     */
    private fun customField(key: String): LiveData<Resource<CustomField>> = CustomFieldsRepository.getCustomFields()
        .map { Resource(it.status, it.data?.firstOrNull { field -> field.key == key }, it.message) }.asLiveData()

    private var url = ""
    private var enabled = true

    fun getBettingSettings(isGerman: Boolean): MediatorLiveData<BettingSettings> {

        val data = MediatorLiveData<BettingSettings>()

        data.addSource(switchLiveData) {
            // Loading counts as enabled, while a success whose field is missing or holds any value
            // other than "on" yields false.
            enabled = when (it.status) {
                ResourceStatus.SUCCESS -> (it.data?.value == "on")
                ResourceStatus.ERROR -> false
                ResourceStatus.LOADING -> true
            }

            data.setValue(BettingSettings(url, enabled))
        }

        data.addSource(urlLiveData) { value ->
            url = when (value.status) {
                ResourceStatus.SUCCESS -> {
                    // The configured URL is only used for the German version
                    if (isGerman) {
                        value.data?.value
                            ?: "https://tippspiel.club.example/?utm_source=app&utm_medium=mehr-menue&utm_campaign=tippspiel"
                    } else {
                        "https://tippspiel.club.example/?l=en&appid=YOUR_APP_ID/?utm_source=app&utm_medium=mehr-menue&utm_campaign=tippspiel"
                    }
                }

                ResourceStatus.ERROR -> ""
                // While loading, the url is the literal text "loading", and on error it is empty;
                // BettingSettings receives these values as they are.
                ResourceStatus.LOADING -> "loading"
            }

            data.setValue(BettingSettings(url, enabled))
        }


        return data
    }
}
