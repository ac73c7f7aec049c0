/*
 * Turns the stream of loaded custom fields into one URL stream per service. Each getter maps every
 * emission of CustomFieldsRepository.getCustomFields() to a single string. It builds a key from a
 * service stem, an optional login variant and a language suffix, then looks the key up with
 * findFieldValue. The language is checked inside the map on each emission, so keys follow the
 * current setting. Nothing is cached in this object, and any non-success emission becomes "".
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object ServicesRepository {

    /**
     * Read on each use, so a language switch later in the same process changes the keys the
     * getters build.
     */
    private val isGerman get() = LanguageRepository.isNotEnglish()

    // Value of the custom field with the given key, or "" if not loaded or absent.
    internal fun findFieldValue(
        resource: Resource<List<CustomField>>,
        key: String
    ): String {
        // Loading and error states both emit "", so a collector gets an empty URL whenever the
        // upstream is not in SUCCESS, even if an earlier emission held a value.
        return when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // The match is an exact, case-sensitive String equality. With duplicate keys the
                // first one wins: fields (tickets_en, "a") and (tickets_en, "b") give "a". Null
                // data, no match and a null value all end in "".
                resource.data?.firstOrNull { it.key == key }?.value.orEmpty()
            }
            else -> ""
        }
    }

    /**
     * Every getter builds its own map over this call.
     */
    private fun customFieldsFlow() = CustomFieldsRepository.getCustomFields()

    fun getTicketsUrl(isUserLoggedIn: Boolean): Flow<String> = customFieldsFlow().map {
        // The login flag picks the stem before the suffix is added. For example, logged in and
        // German gives tickets_login_de, and logged out and English gives tickets_en.
        val base = if (isUserLoggedIn) "tickets_login" else "tickets"
        val key = if (isGerman) "${base}_de" else "${base}_en"

        // The lookup runs again on every upstream emission, so a reloaded field list or a language
        // change produces a new value.
        findFieldValue(it, key)
    }

    fun getYouthOffersUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "jugendangebote_de" else "jugendangebote_en"

        findFieldValue(it, key)
    }

    fun getAcademyUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "fussballakademie_de" else "fussballakademie_en"

        findFieldValue(it, key)
    }

    fun getAccessibilityUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "barrierefrei_de" else "barrierefrei_en"

        findFieldValue(it, key)
    }

    fun getBankAccountUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "bankkonto_de" else "bankkonto_en"

        findFieldValue(it, key)
    }

    fun getBettingUrl(): Flow<String> = customFieldsFlow().map {
        // Unlike the other getters, the German key here is tippspiel_url rather than a stem with a
        // _de suffix, so the two languages do not share a stem.
        val key = if (isGerman) "tippspiel_url" else "tippspiel_en"

        findFieldValue(it, key)
    }

    fun getBorusseumUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "borusseum_de" else "borusseum_en"

        findFieldValue(it, key)
    }

    fun getBvbTvUrl(isUserLoggedIn: Boolean): Flow<String> = customFieldsFlow().map {
        // This uses the same two-step key scheme as the tickets getter, so there are four possible
        // keys, such as bvbtv_login_en when logged in and not German.
        val base = if (isUserLoggedIn) "bvbtv_login" else "bvbtv"
        val key = if (isGerman) "${base}_de" else "${base}_en"

        findFieldValue(it, key)
    }

    fun getEFootBallUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "efootball_de" else "efootball_en"

        findFieldValue(it, key)
    }

    fun getEnergyTarifUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "energietarif_de" else "energietarif_en"

        findFieldValue(it, key)
    }

    fun getExperienceUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "erlebnisse_de" else "erlebnisse_en"

        findFieldValue(it, key)
    }

    fun getFAQStadiumVisitUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "faq_stadionbesuch_de" else "faq_stadionbesuch_en"

        findFieldValue(it, key)
    }

    fun getFanShopUrl(isUserLoggedIn: Boolean): Flow<String> = customFieldsFlow().map {
        // There are four keys, from fanshop_de to fanshop_login_en. A missing login variant in the
        // field list gives logged-in users "" rather than falling back to the plain key.
        val base = if (isUserLoggedIn) "fanshop_login" else "fanshop"
        val key = if (isGerman) "${base}_de" else "${base}_en"

        findFieldValue(it, key)
    }

    fun getKidsClubUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "kidsclub_de" else "kidsclub_en"

        findFieldValue(it, key)
    }

    fun getMagazineUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "magazin_de" else "magazin_en"

        findFieldValue(it, key)
    }

    fun getMobileTarifUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "mobiltarif_de" else "mobiltarif_en"

        findFieldValue(it, key)
    }

    fun getNetRadioUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "netradio_de" else "netradio_en"

        findFieldValue(it, key)
    }

    fun getPanamaUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "panama_de" else "panama_en"

        findFieldValue(it, key)
    }

    fun getPodcastUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "podcast_de" else "podcast_en"

        findFieldValue(it, key)
    }

    fun getProfileUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "profil_de" else "profil_en"

        findFieldValue(it, key)
    }

    fun getReportageForTheBlindUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "blindenreportage_de" else "blindenreportage_en"

        findFieldValue(it, key)
    }

    fun getSkyTicketUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "skyticket_de" else "skyticket_en"

        findFieldValue(it, key)
    }

    fun getStadiumLidUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "stadiondeckel_de" else "stadiondeckel_en"

        findFieldValue(it, key)
    }

    fun getStadiumPlanUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "stadionplan_de" else "stadionplan_en"

        findFieldValue(it, key)
    }

    /**
     * Each service needs both of its keys present in the custom fields. A key missing for one
     * language yields "" only for users in that language.
     */
    fun getStadiumTourUrl(): Flow<String> = customFieldsFlow().map {
        val key = if (isGerman) "stadiontour_de" else "stadiontour_en"

        findFieldValue(it, key)
    }
}
