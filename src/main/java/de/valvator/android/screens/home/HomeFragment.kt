/*
 * Hosts the home screen: a bottom navigation bar whose menu resource is chosen from login, launch
 * and match-facts state, plus a child container that holds the page for the selected item.
 * onCreateView inflates the binding and wires the bar's listeners. onViewCreated may seed the
 * "homePage" argument, starts observing view model state and, on first launch, tracks the
 * deep-link origin. Each state source funnels into updateBottomNavigation, which rebuilds the menu
 * when its resource changes and then selects the item for the argument or current page. A
 * selection that differs from the current page is stored in NavigationViewModel and swapped in by
 * showHomePage.
 */
package de.valvator.android.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.R
import de.valvator.android.bindingadapter.setVisible
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.common.viewmodels.isMatchDayLive
import de.valvator.android.common.viewmodels.isMatchDayStreamAvailable
import de.valvator.android.data.model.EventStatus
import de.valvator.android.databinding.FragmentHomeBinding
import de.valvator.android.extensions.startMatchDayHeartBeat
import de.valvator.android.extensions.stopHeartBeat
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.matchcenter.MatchFactsViewModel
import de.valvator.android.tracking.SharedPrefsTracking
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeFragment : Fragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Activity-scoped like the next three, so currentPage and selectedMenuId in
     * navigationViewModel outlive a recreated HomeFragment view.
     */
    private val launchViewModel: LaunchViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    /**
     * Fragment-scoped; only its defaultPage is read here.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val navArgsLazy: HomeFragmentArgs by navArgs<HomeFragmentArgs>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        setupNavigationListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unless a deep link or push names the page, the first page is the default one (MATCH_DAY on match day in German);
        // coming back to home keeps the page the user was on.
        if (savedInstanceState == null && navArgsLazy.source == Source.HOME && navigationViewModel.currentPage == HomePage.UNKNOWN) {
            // Only on a fresh start from HOME with no page chosen yet; the arguments bundle is
            // later passed to consumeMenuId in updateBottomNavigation.
            arguments?.putSerializable("homePage", homeViewModel.defaultPage)
        }
        observeViewModels()
        // Only two origins are tracked: a push that opens MATCH_DAY and a URL link; other sources
        // send nothing.
        if (SharedPrefsTracking.isFirstLaunch) {
            when {
                navArgsLazy.source == Source.PUSH && navArgsLazy.homePage == HomePage.MATCH_DAY -> {
                    trackEvent(TrackingEvent.PushDeepLink("spieltag"))
                }
                navArgsLazy.source == Source.URL -> {
                    trackEvent(TrackingEvent.UrlDeepLink(navArgsLazy.urlScheme))
                }
            }
        }
        // Cleared after every view creation, so deep-link tracking runs only while the flag is
        // still true.
        SharedPrefsTracking.isFirstLaunch = false
    }

    private fun setupNavigationListeners() {
        with(binding.bottomNavigation) {
            setOnItemReselectedListener { menu -> onNavigationItemReselected(menu) }
            setOnItemSelectedListener { menu -> onNavigationItemSelected(menu) }
        }
    }

    private fun onNavigationItemReselected(item: MenuItem) {
        Timber.d("+++ Menu Item already selected -> back to top logic")
        // The view model handles reselection; this fragment neither replaces nor reloads the page.
        navigationViewModel.onMenuReselected(item.itemId)
    }

    /**
     * Always returns true so the bar highlights the item; the child fragment is replaced only when
     * the page actually changes.
     */
    private fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val page = navigationViewModel.pageForMenuId(menuItem.itemId)
        Timber.d("+++ onItemSelectedListener for ${menuItem.itemId} ($page)")
        if (!navigationViewModel.isCurrentPage(page)) {
            navigationViewModel.currentPage = page
            showHomePage(page)
        }
        return true
    }

    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled on stop and relaunched on start, so the latest state is
            // applied again each time the view becomes visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    launchViewModel.launchInfo
                            .collectLatest { info ->
                                info ?: return@collectLatest
                                setLiveBarVisible(info.isMatchDayLive)

                                val page = navigationViewModel.currentPage
                                // The match-day page is rebuilt on every launch-info emission so
                                // it reflects new live data; other pages are left as they are.
                                if (page == HomePage.MATCH_DAY) {
                                    showHomePage(page)
                                }

                                // The other two inputs are read as current snapshots rather than
                                // combined flows.
                                updateBottomNavigation(
                                        isLoginEnabled = loginViewModel.uiState.value.isLoginEnabled,
                                        isMatchDayLive = info.isMatchDayLive,
                                        isMatchDayStreamAvailable = info.isMatchDayStreamAvailable,
                                        eventStatus = matchFactsViewModel.facts.value?.currentPhase
                                )
                            }
                }

                launch {
                    loginViewModel.uiState
                            .collectLatest { loginState ->
                                updateBottomNavigation(
                                        isLoginEnabled = loginState.isLoginEnabled,
                                        isMatchDayLive = launchViewModel.launchInfo.value?.isMatchDayLive ?: false,
                                        isMatchDayStreamAvailable = launchViewModel.launchInfo.value?.isMatchDayStreamAvailable
                                                ?: false,
                                        eventStatus = matchFactsViewModel.facts.value?.currentPhase
                                )
                            }
                }

                launch {
                    // This block reruns on every restart, and removing observers first keeps a
                    // single LiveData observer attached.
                    matchFactsViewModel.facts.removeObservers(viewLifecycleOwner)
                    matchFactsViewModel.facts
                            .observe(viewLifecycleOwner) { matchFacts ->
                                updateBottomNavigation(
                                        isLoginEnabled = loginViewModel.uiState.value.isLoginEnabled,
                                        isMatchDayLive = launchViewModel.launchInfo.value?.isMatchDayLive ?: false,
                                        isMatchDayStreamAvailable = launchViewModel.launchInfo.value?.isMatchDayStreamAvailable
                                                ?: false,
                                        eventStatus = matchFacts?.currentPhase
                                )
                            }
                }
            }
        }
    }

    private fun updateBottomNavigation(
            isLoginEnabled: Boolean,
            isMatchDayLive: Boolean,
            isMatchDayStreamAvailable: Boolean,
            eventStatus: EventStatus?
    ) {
        // The resource depends on all four inputs, e.g. login enabled, live, stream available and
        // MID_EVENT may give a different menu than the same case with a null phase.
        val menuResId = navigationViewModel.getLiveStatusResId(
                isLoginEnabled, isMatchDayLive, isMatchDayStreamAvailable, eventStatus
        )
        val bottomNavigation: BottomNavigationView = binding.bottomNavigation

        // With an identical visible menu nothing else runs, so the heartbeat state and selection
        // are updated only after a rebuild.
        if (bottomNavigation.menu.hasVisibleItems() && navigationViewModel.selectedMenuId == menuResId) return

        with(bottomNavigation) {
            // Clearing first is needed because inflateMenu adds items to the existing menu.
            menu.clear()
            inflateMenu(menuResId)
            (getChildAt(0) as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        }
        // Recorded so the next call that resolves to the same resource returns early.
        navigationViewModel.selectedMenuId = menuResId

        // Example: live and stream available but phase null or not MID_EVENT stops the heartbeat.
        if (isMatchDayLive && isMatchDayStreamAvailable && eventStatus == EventStatus.MID_EVENT) {
            binding.bottomNavigation.startMatchDayHeartBeat()
        } else {
            stopHeartBeat()
        }

        // A menu id taken from the arguments wins once; otherwise the id for the page stored in
        // the view model is used.
        val menuId = navigationViewModel.consumeMenuId(arguments)
                ?: navigationViewModel.getMenuId(navigationViewModel.currentPage)

        // Setting selectedItemId fires the selection listener only when it differs; a freshly
        // inflated menu already selects its first item, whose page is then shown here.
        if (bottomNavigation.selectedItemId != menuId) bottomNavigation.selectedItemId = menuId
        else onNavigationItemSelected(bottomNavigation.menu.findItem(menuId))
    }

    private fun showHomePage(homePage: HomePage) {
        val fragment = navigationViewModel.createFragment(homePage)

        // replace removes the previous page fragment from nav_host_home, and commit runs the
        // transaction asynchronously.
        childFragmentManager.beginTransaction()
                .replace(R.id.nav_host_home, fragment)
                .commit()
    }

    private fun setLiveBarVisible(isMatchDayLive: Boolean) {
        // The container for fragmentContainerOne is visible only while the match day is live.
        binding.fragmentContainerOne.setVisible(isMatchDayLive)
    }
}
