/*
 * Exposes the string values of remotely loaded custom fields as LiveData for a shop menu, choosing
 * German or English keys from the constructor flag. Every getter reads from one shared fetch
 * stream. That stream produces nothing until triggerRefresh has been called at least once. Each
 * getter turns the stream's Resource into one field's value through getFieldValue.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CustomField

class ShopsMenuRepository(private val german: Boolean) {

    /**
     * Carries no data; each value posted here only signals that the custom fields should be
     * fetched again.
     */
    private val refreshTrigger = MutableLiveData<Unit>()

    /**
     * switchMap emits only after refreshTrigger holds a value. Each new trigger drops the previous
     * source and observes a fresh getCustomFields() flow, so results of an older fetch stop
     * reaching observers.
     */
    private val customFields: LiveData<Resource<List<CustomField>>> = refreshTrigger.switchMap {
        CustomFieldsRepository.getCustomFields().asLiveData()
    }

    // Value of the custom field with the given key; "loading" while loading, "" on error or when missing.
    private fun getFieldValue(resource: Resource<List<CustomField>>, handle: String): String {
        return when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Takes the first field whose key matches, so later duplicates are ignored; a
                // missing field, null data or a null value all give "".
                return resource.data?.firstOrNull { it.key == handle }?.value.orEmpty()
            }
            ResourceStatus.ERROR -> ""
            ResourceStatus.LOADING -> "loading"
        }
    }

    /**
     * Each getter builds a new mapped LiveData over the shared customFields rather than starting
     * its own fetch. Getters without a language check, like this one, use the German key whatever
     * the flag says.
     */
    fun getFussballakademieHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "fussballakademie_de") }

    fun getBankkontoHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "bankkonto_de") }

    /**
     * The flag picks the key: german = true reads bvb_tv_de, german = false reads bvbtv_en.
     */
    fun getBvbTvHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "bvb_tv_de" else "bvbtv_en")
        }

    fun getDaznHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "dazn_de") }

    fun getStromtarifHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "stromtarif_de") }

    fun getFanclubsHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "fanclubs_de" else "fanclubs_en")
        }

    fun getFanshopHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "fan_artikel_de" else "fanshop_en")
        }

    fun getKidsclubHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "kidsclub_de") }

    fun getMitgliedschaftHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "mitgliedschaft_de" else "mitgliedschaft_en")
        }

    fun getMobilfunktarifHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "mobilfunktarif_de") }

    fun getEventsStadionHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "events_stadion_de") }

    fun getStadiondeckelHandle(): LiveData<String> =
        customFields.map { resource -> getFieldValue(resource, "stadiondeckel") }

    fun getStadiontourHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "stadiontour_de" else "stadiontour_en")
        }

    fun getTicketsHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "tickets_de" else "tickets_en")
        }

    fun getReisenHandle(): LiveData<String> =
        customFields.map { resource ->
            getFieldValue(resource, if (german) "reisen_de" else "reisen_en")
        }

    /**
     * postValue allows calls from any thread; several calls made before the main thread handles
     * them may collapse into a single refresh.
     */
    fun triggerRefresh() = refreshTrigger.postValue(Unit)
}
