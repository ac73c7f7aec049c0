/*
 * Holds the More menu data as LiveData values. Title, help, shop, privacy and terms URLs and the
 * version text come from a MoreMenuRepository built with the app language flag, and betting
 * settings come from a new BettingRepository. Navigation targets are fixed NavDirections wrapped
 * in MutableLiveData. These directions are built once in the companion object and shared by every
 * instance, and the language flag is read only when the view model is created.
 */
package de.valvator.android.screens.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import de.valvator.android.R
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.BettingSettings
import de.valvator.android.data.repositories.BettingRepository
import de.valvator.android.data.repositories.MoreMenuRepository
import de.valvator.android.screens.pages.PageFragmentDirections

class MoreViewModel : ViewModel() {

    private val repository = MoreMenuRepository(SharedPrefsApp.isAppInGerman)

    private val refreshTrigger = MutableLiveData<Unit>()

    private val defaultDirectionsLiveData: LiveData<NavDirections> = MutableLiveData(defaultNavDirections)
    val appTitle: LiveData<String> = repository.getAppTitle()
    val helpUrl: LiveData<String> = repository.getHelpUrl()
    val versionText: LiveData<String> = repository.getVersionText()
    val bettingSettings: LiveData<BettingSettings> = BettingRepository().getBettingSettings(SharedPrefsApp.isAppInGerman)
    val netRadioDirections: LiveData<NavDirections> = MutableLiveData(netRadioNavDirections)
    val shopUrl: LiveData<String> = repository.getShopUrl()
    val partnerDirections: LiveData<NavDirections> = MutableLiveData(partnerNavDirections)
    val feedbackDirections: LiveData<NavDirections> = MutableLiveData(feedbackNavDirections)
    val privacyUrl: LiveData<String> = repository.getPrivacyUrl()
    val termsUrl: LiveData<String> = repository.getTermsUrl()
    /**
     * Picks the German or English imprint page; both use the same title string and ad placement,
     * and the choice stays fixed for this instance.
     */
    val imprintDirections: LiveData<NavDirections> = MutableLiveData(if (SharedPrefsApp.isAppInGerman) imprintNavDirections else imprintEnNavDirections)
    val settingsDirections: LiveData<NavDirections> = MutableLiveData(settingsNavDirections)
    val licenceDirections: LiveData<NavDirections> = MutableLiveData(licenceNavDirections)

    /**
     * Exposes the private holder as read-only LiveData.
     */
    val defaultDirections: LiveData<NavDirections>
        get() = defaultDirectionsLiveData

    /**
     * Must run on the main thread, because assigning value directly requires it; the repository is
     * asked to refresh before the trigger is set.
     */
    fun refresh() {
        repository.refresh()
        refreshTrigger.value = Unit
    }

    companion object {
        private val defaultNavDirections = PageFragmentDirections.defaultDirections()
        private val netRadioNavDirections = PageFragmentDirections.webDirections("hinweis_netradio", R.string.legal_notes_net_radio, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        private val partnerNavDirections = PageFragmentDirections.partnerDirections()
        private val feedbackNavDirections = PageFragmentDirections.feedbackDirections()
        private val imprintNavDirections = PageFragmentDirections.webDirections("bvb_impressum", R.string.imprint, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        private val imprintEnNavDirections = PageFragmentDirections.webDirections("bvb_imprint_EN", R.string.imprint, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        private val settingsNavDirections = PageFragmentDirections.settingsDirections()
        /**
         * The licences page is the only web page here that is opened with no ad placement.
         */
        private val licenceNavDirections = PageFragmentDirections.webDirections("licences_android", R.string.licences, AdPlacement.NONE)
    }
}
