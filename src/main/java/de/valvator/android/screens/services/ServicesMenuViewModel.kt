/*
 * Works out which service-menu entries to show, groups them into screen sections, and keeps the
 * menu's scroll position. refreshVisibleItems starts one background collection of about two dozen
 * repository string flows. On each emission it caches every string in a private field and builds
 * the set of entries whose string is not empty. That set goes into selectedContent, and each
 * section flow filters it by its own membership list. getText reads the cached fields, so sections
 * stay empty and texts stay "" until refreshVisibleItems has been called and the flows have
 * emitted.
 */
package de.valvator.android.screens.services

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.common.combineVariadic
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.repositories.ServicesRepository
import de.valvator.android.screens.services.ServicesMenuContent.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ServicesMenuViewModel : ViewModel() {

    /**
     * Single source for every section flow below. It holds the entries of the latest emission in
     * check order, and it is replaced whole on each emission rather than merged.
     */
    private val selectedContent = MutableStateFlow<Set<ServicesMenuContent>>(emptySet())

    /**
     * Each section keeps the set's order, not the order of its listOf. For example, {BVB_TV,
     * FAN_SHOP} cannot occur, because FAN_SHOP is always added first. WhileSubscribed runs the
     * mapping only while collected, and emptyList is shown until the first set arrives.
     */
    val shopItems = selectedContent.map {
        it.filter { it in listOf(FAN_SHOP, TICKETS, BVB_TV) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    /**
     * ACADEMY is also a member of youthItems, so an entry can appear in more than one section.
     */
    val experienceItems = selectedContent.map {
        it.filter { it in listOf(EXPERIENCE, STADIUM_TOUR, BORUSSEUM, ACADEMY) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val stadiumItems = selectedContent.map {
        it.filter { it in listOf(FAQ_STADIUM_VISIT, STADIUM_PLAN, STADIUM_LID, REPORTAGE_FOR_THE_BLIND, ACCESSIBILITY, PANAMA) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    /**
     * Holds the same members as experienceItems except ACADEMY, so both sections can show the same
     * three entries at once.
     */
    val stadiumExperienceItems = selectedContent.map {
        it.filter { it in listOf(EXPERIENCE, STADIUM_TOUR, BORUSSEUM) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val mediaItems = selectedContent.map {
        it.filter { it in listOf(PROFILE, BETTING, MAGAZINE) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val radioItems = selectedContent.map {
        it.filter { it in listOf(NET_RADIO, PODCAST, E_FOOTBALL) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val youthItems = selectedContent.map {
        it.filter { it in listOf(KIDS_CLUB, YOUTH_OFFERS, ACADEMY) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    val accountItems = selectedContent.map {
        it.filter { it in listOf(MOBILE_TARIF, BANK_ACCOUNT, ENERGY_TARIF, SKY_TICKET) }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = emptyList())

    /**
     * Lives in the ViewModel, so the offset outlives the fragment's views for as long as the
     * ViewModel is retained.
     */
    private val scrollOffset = MutableStateFlow(0)
    /**
     * This is the same instance as scrollOffset, so it reflects every updateScrollOffset call.
     */
    val scrollOffsetState: MutableStateFlow<Int> = scrollOffset

    // An entry is shown only when its configured text is not empty.
    @Suppress("UNCHECKED_CAST")
    private fun getVisibleItems(isUserLoggedIn: Boolean): Flow<Set<ServicesMenuContent>> {
        // ServicesRepository is referenced as an object, not injected, so every call below goes to
        // the same shared instance.
        val servicesRepository = ServicesRepository
        // Flows and lambda parameters match by position. Adding an entry means adding a flow, a
        // parameter, a cached field, an assignment and a check at the same place. Each cast
        // assumes a String value; any other value throws ClassCastException inside the collecting
        // coroutine.
        return combineVariadic(
            servicesRepository.getFanShopUrl(isUserLoggedIn),
            servicesRepository.getTicketsUrl(isUserLoggedIn),
            servicesRepository.getBvbTvUrl(isUserLoggedIn),
            servicesRepository.getExperienceUrl(),
            servicesRepository.getStadiumTourUrl(),
            servicesRepository.getBorusseumUrl(),
            servicesRepository.getFAQStadiumVisitUrl(),
            servicesRepository.getStadiumPlanUrl(),
            servicesRepository.getStadiumLidUrl(),
            servicesRepository.getReportageForTheBlindUrl(),
            servicesRepository.getAccessibilityUrl(),
            servicesRepository.getPanamaUrl(),
            servicesRepository.getProfileUrl(),
            servicesRepository.getBettingUrl(),
            servicesRepository.getMagazineUrl(),
            servicesRepository.getNetRadioUrl(),
            servicesRepository.getPodcastUrl(),
            servicesRepository.getEFootBallUrl(),
            servicesRepository.getKidsClubUrl(),
            servicesRepository.getYouthOffersUrl(),
            servicesRepository.getAcademyUrl(),
            servicesRepository.getMobileTarifUrl(),
            servicesRepository.getBankAccountUrl(),
            servicesRepository.getEnergyTarifUrl(),
            servicesRepository.getSkyTicketUrl()
        ) { fanShop, tickets, bvbTv, experience, stadiumTour, borusseum, faqStadiumVisit, stadiumPlan,
            stadiumLid, reportage, accessibility, panama, profile, betting, magazine, netRadio, podcast,
            eFootball, kidsClub, youthOffers, academy, mobileTarif, bankAccount, energyTarif, skyTicket ->
            fanShopText = fanShop as String
            // These assignments are a side effect that getText depends on. They happen before the
            // set is built, so texts are in place by the time the set reaches selectedContent.
            ticketsText = tickets as String
            bvbTvText = bvbTv as String
            experienceText = experience as String
            stadiumTourText = stadiumTour as String
            borusseumText = borusseum as String
            faqStadiumVisitText = faqStadiumVisit as String
            stadiumPlanText = stadiumPlan as String
            stadiumLidText = stadiumLid as String
            reportageText = reportage as String
            accessibilityText = accessibility as String
            panamaText = panama as String
            profileText = profile as String
            bettingText = betting as String
            magazineText = magazine as String
            netRadioText = netRadio as String
            podcastText = podcast as String
            eFootballText = eFootball as String
            kidsClubText = kidsClub as String
            youthOffersText = youthOffers as String
            academyText = academy as String
            mobileTarifText = mobileTarif as String
            bankAccountText = bankAccount as String
            energyTarifText = energyTarif as String
            skyTicketText = skyTicket as String

            // LinkedHashSet keeps insertion order, so the order of these checks decides the
            // display order within each section.
            LinkedHashSet<ServicesMenuContent>().apply {
                // For example, fanShop "a", tickets "" and bvbTv "b" add FAN_SHOP and BVB_TV only.
                // shopItems then becomes [FAN_SHOP, BVB_TV].
                if (fanShopText.isNotEmpty()) add(FAN_SHOP)
                if (ticketsText.isNotEmpty()) add(TICKETS)
                if (bvbTvText.isNotEmpty()) add(BVB_TV)
                if (experienceText.isNotEmpty()) add(EXPERIENCE)
                if (stadiumTourText.isNotEmpty()) add(STADIUM_TOUR)
                if (borusseumText.isNotEmpty()) add(BORUSSEUM)
                if (faqStadiumVisitText.isNotEmpty()) add(FAQ_STADIUM_VISIT)
                if (stadiumPlanText.isNotEmpty()) add(STADIUM_PLAN)
                if (stadiumLidText.isNotEmpty()) add(STADIUM_LID)
                if (reportageText.isNotEmpty()) add(REPORTAGE_FOR_THE_BLIND)
                if (accessibilityText.isNotEmpty()) add(ACCESSIBILITY)
                if (panamaText.isNotEmpty()) add(PANAMA)
                if (profileText.isNotEmpty()) add(PROFILE)
                if (bettingText.isNotEmpty()) add(BETTING)
                if (magazineText.isNotEmpty()) add(MAGAZINE)
                if (netRadioText.isNotEmpty()) add(NET_RADIO)
                if (podcastText.isNotEmpty()) add(PODCAST)
                if (eFootballText.isNotEmpty()) add(E_FOOTBALL)
                if (kidsClubText.isNotEmpty()) add(KIDS_CLUB)
                if (youthOffersText.isNotEmpty()) add(YOUTH_OFFERS)
                if (academyText.isNotEmpty()) add(ACADEMY)
                if (mobileTarifText.isNotEmpty()) add(MOBILE_TARIF)
                if (bankAccountText.isNotEmpty()) add(BANK_ACCOUNT)
                if (energyTarifText.isNotEmpty()) add(ENERGY_TARIF)
                if (skyTicketText.isNotEmpty()) add(SKY_TICKET)
            }
        } as Flow<Set<ServicesMenuContent>>
    }

    /**
     * Only NET_RADIO maps to in-app directions, and they are the shared companion value. Every
     * other entry yields null.
     */
    fun getDirections(servicesMenuContent: ServicesMenuContent): NavDirections? = when (servicesMenuContent) {
        NET_RADIO -> netRadioDirections
        else -> null
    }

    /**
     * Returns the text cached by the latest emission, or "" before any emission. NET_RADIO is not
     * matched here and falls to the else branch, as does any entry without its own branch.
     */
    fun getText(servicesMenuContent: ServicesMenuContent): String = when (servicesMenuContent) {
        FAN_SHOP -> fanShopText
        TICKETS -> ticketsText
        BVB_TV -> bvbTvText
        EXPERIENCE -> experienceText
        STADIUM_TOUR -> stadiumTourText
        BORUSSEUM -> borusseumText
        FAQ_STADIUM_VISIT -> faqStadiumVisitText
        STADIUM_PLAN -> stadiumPlanText
        STADIUM_LID -> stadiumLidText
        REPORTAGE_FOR_THE_BLIND -> reportageText
        ACCESSIBILITY -> accessibilityText
        PANAMA -> panamaText
        PROFILE -> profileText
        BETTING -> bettingText
        MAGAZINE -> magazineText
        PODCAST -> podcastText
        E_FOOTBALL -> eFootballText
        KIDS_CLUB -> kidsClubText
        YOUTH_OFFERS -> youthOffersText
        ACADEMY -> academyText
        MOBILE_TARIF -> mobileTarifText
        BANK_ACCOUNT -> bankAccountText
        ENERGY_TARIF -> energyTarifText
        SKY_TICKET -> skyTicketText
        else -> ""
    }

    /**
     * Collects on Dispatchers.IO. collectLatest drops work on a superseded value and writes each
     * new set to selectedContent, which fans out to all section flows.
     */
    private fun buildVisibleItems(isUserLoggedIn: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        // The lambda's parameter it is the whole new set, and it replaces the previous one without
        // looking at it.
        getVisibleItems(isUserLoggedIn).collectLatest {
            selectedContent.update { _ -> it }
        }
    }

    /**
     * Holds the one running collection so that a later refresh can stop it.
     */
    private var visibleItemsJob: Job? = null

    /**
     * Cancelling first keeps a single collector writing selectedContent and the cached texts. A
     * change of isUserLoggedIn therefore fully replaces the flows that depend on it.
     */
    fun refreshVisibleItems(isUserLoggedIn: Boolean) {
        visibleItemsJob?.cancel()
        visibleItemsJob = buildVisibleItems(isUserLoggedIn)
    }

    /**
     * Overwrites the offset and ignores the previous value.
     */
    fun updateScrollOffset(offset: Int) = scrollOffset.update { _ -> offset }

    /**
     * All texts start empty, which is why getText returns "" until getVisibleItems has emitted.
     */
    private var fanShopText = ""
    private var ticketsText = ""
    private var bvbTvText = ""
    private var experienceText = ""
    private var stadiumTourText = ""
    private var borusseumText = ""
    private var faqStadiumVisitText = ""
    private var stadiumPlanText = ""
    private var stadiumLidText = ""
    private var reportageText = ""
    private var accessibilityText = ""
    private var panamaText = ""
    private var profileText = ""
    private var bettingText = ""
    private var magazineText = ""
    private var netRadioText = ""
    private var podcastText = ""
    private var eFootballText = ""
    private var kidsClubText = ""
    private var youthOffersText = ""
    private var academyText = ""
    private var mobileTarifText = ""
    private var bankAccountText = ""
    private var energyTarifText = ""
    private var skyTicketText = ""

    companion object {
        /**
         * Built once and shared by all instances of the ViewModel. getDirections returns it for
         * NET_RADIO.
         */
        private val netRadioDirections =
            MainGraphDirections.pageAction("hinweis_netradio", R.string.legal_notes_net_radio, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
    }
}
