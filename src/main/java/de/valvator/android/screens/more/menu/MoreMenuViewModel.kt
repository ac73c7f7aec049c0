/*
 * Decides which entries the more menu shows and where each entry leads. Each call to
 * onLoginStateChanged cancels the previous build job and starts a new one on the default
 * dispatcher. That job combines the three URL flows from MoreMenuRepository and publishes the
 * resulting set to the Compose visibleItems state. Each emission also caches the three URLs in
 * private fields that textFor returns. directionsFor maps entries to navigation directions held in
 * the companion object.
 */
package de.valvator.android.screens.more.menu

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.data.repositories.MoreMenuRepository
import de.valvator.android.screens.more.menu.MoreMenuContent.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class MoreMenuViewModel : ViewModel() {
    /**
     * Last values seen from the repository flows; they stay empty until the first combined
     * emission and are read only by textFor.
     */
    private var feedbackText: String = ""
    private var contactText: String = ""
    private var faqText: String = ""

    /**
     * Starts empty, so the menu shows nothing until onLoginStateChanged has been called and the
     * combined flows have emitted.
     */
    private val visibleItemsState = mutableStateOf<Set<MoreMenuContent>>(emptySet())
    val visibleItems: State<Set<MoreMenuContent>> = visibleItemsState

    /**
     * Seeded from the persisted developer flag and read only inside the combine block, so a change
     * is picked up on the next emission or rebuild.
     */
    private val debugEnabledLiveData = MutableLiveData(SharedPrefsDebug.isDeveloper)

    /**
     * Null until the first onLoginStateChanged call; kept so a later call can cancel the running
     * build.
     */
    private var buildJob: Job? = null

    // Combines the custom field URLs into the set of menu entries to show.
    private fun buildVisibleItems(isUserLoggedIn: Boolean): Job = viewModelScope.launch(Dispatchers.Default) {
        try {
            // combine emits nothing until each of the three flows has emitted once, then re-runs
            // the block whenever any of them emits, using the latest value of the others.
            combine(
                MoreMenuRepository.getFeedbackUrl(),
                MoreMenuRepository.getContactUrl(),
                MoreMenuRepository.getFaqUrl()
            ) { feedback, contact, faq ->
                this@MoreMenuViewModel.feedbackText = feedback
                this@MoreMenuViewModel.contactText = contact
                this@MoreMenuViewModel.faqText = faq

                // Example: feedback and faq non-empty, contact empty, user logged in and developer
                // flag off gives these seven entries plus FEEDBACK, FAQ and LOGOUT.
                val visibleItems = mutableSetOf(
                    LANGUAGE, NOTIFICATIONS, APP_RATING, IMPRINT, PRIVACY, LICENCES, VERSION
                )

                if (feedback.isNotEmpty()) {
                    visibleItems.add(FEEDBACK)
                }

                if (contact.isNotEmpty()) {
                    visibleItems.add(CONTACT)
                }

                if (faq.isNotEmpty()) {
                    visibleItems.add(FAQ)
                }

                if (isUserLoggedIn) {
                    visibleItems.add(LOGOUT)
                }

                if (debugEnabledLiveData.value == true) {
                    visibleItems.addAll(listOf(DEBUG_COMMON, DEBUG_NOTIFICATION, DEBUG_LOGIN))
                }

                visibleItems
            }.collectLatest {
                visibleItemsState.value = it
            }
        } catch (e: Exception) {
            // An exception from the flows ends this build after logging, and the menu keeps the
            // last set it published.
            Timber.e("failed to get the custom fields")
        }
    }

    /**
     * postValue updates the flag asynchronously; the debug entries appear only once a later
     * emission or rebuild reads it.
     */
    fun enableDebugMode() {
        debugEnabledLiveData.postValue(true)
        SharedPrefsDebug.isDeveloper = true
    }

    fun directionsFor(moreMenuContent: MoreMenuContent): NavDirections? {
        // Any non-English language selects the German imprint page.
        val isGerman = LanguageRepository.isNotEnglish()
        return when (moreMenuContent) {
            NOTIFICATIONS -> notificationsDirections
            IMPRINT -> if (isGerman) imprintDirectionsDe else imprintDirectionsEn
            PRIVACY -> privacyDirections
            LICENCES -> licencesDirections
            DEBUG_COMMON -> debugCommonDirections
            DEBUG_NOTIFICATION -> debugNotificationDirections
            DEBUG_LOGIN -> debugLoginDirections
            else -> null
        }
    }

    /**
     * Gives an empty string for entries without a URL, and also for the URL entries before the
     * first emission.
     */
    fun textFor(moreMenuContent: MoreMenuContent): String {
        return when (moreMenuContent) {
            FEEDBACK -> feedbackText
            CONTACT -> contactText
            FAQ -> faqText
            else -> ""
        }
    }

    fun onLoginStateChanged(isUserLoggedIn: Boolean) {
        // Cancelling first keeps an older build with a stale login state from overwriting the new
        // set.
        buildJob?.cancel()
        buildJob = buildVisibleItems(isUserLoggedIn)
    }

    /**
     * Built once and shared by every instance; only the imprint has two variants, picked by
     * language in directionsFor.
     */
    companion object {
        private val notificationsDirections = MainGraphDirections.notificationsAction()
        private val imprintDirectionsDe = MainGraphDirections.pageAction("bvb_impressum", R.string.imprint, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        private val imprintDirectionsEn = MainGraphDirections.pageAction("bvb_imprint_EN", R.string.imprint, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        private val privacyDirections = MainGraphDirections.privacyAction()
        private val licencesDirections = MainGraphDirections.pageAction("licences_android", R.string.licences, AdPlacement.NONE)
        private val debugCommonDirections = MainGraphDirections.debugCommonAction()
        private val debugNotificationDirections = MainGraphDirections.debugNotificationAction()
        private val debugLoginDirections = MainGraphDirections.debugLoginAction()
    }
}
