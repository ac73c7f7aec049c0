/*
 * Shows a match's facts as a themed, tab-driven pager with a calendar-export child fragment in the
 * header, and feeds tracking and bwinViewModel from the shared facts. onCreateView picks a solid
 * or bitmap theme from navArgs.isPastMatch and inflates the binding under it. onViewCreated then
 * builds the pager and tabs, adds the calendar fragment, observes the facts and requests an
 * interstitial ad. themeRes must be set before setupViewPager runs, because the pager adapter
 * receives it.
 */
package de.valvator.android.screens.matchcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.common.viewmodels.BwinViewModel
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.databinding.FragmentMatchCenterBinding

/**
 * Fragment for match facts view.
 */
class MatchCenterFragment : Fragment() {

    // View binding
    private lateinit var binding: FragmentMatchCenterBinding

    // Navigation args
    private val navArgs: MatchCenterFragmentArgs by navArgs()

    // ViewModels
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()
    /**
     * Scoped to this fragment rather than the activity, so the stored tab index lasts as long as
     * this fragment, even when its view is recreated.
     */
    private val matchCenterViewModel: MatchCenterViewModel by viewModels()
    private val bwinViewModel: BwinViewModel by viewModels()

    // Tracking
    private val tracking by lazy {
        // Lazy because requireContext only works once the fragment is attached; its first use is
        // in page or facts callbacks, which run after that.
        MatchCenterTracking(requireContext())
    }

    // Theme used to inflate the layout and the pages
    @StyleRes
    private var themeRes = R.style.Theme_BvB09App_MatchCenterBitmapTheme


    // ========================================= View ========================================= //

    private fun showInterstitialAd() {
        val adPlacement = when (navArgs.isPastMatch) {
            true -> AdPlacement.MATCH_CENTER_PAST_MATCH_INTERSTITIAL_BANNER
            false -> AdPlacement.MATCH_CENTER_FUTURE_MATCH_INTERSTITIAL_BANNER
        }

        // Runs from every onViewCreated, so each new view of this fragment requests the ad again.
        AdManager.loadInterstitialAd(adPlacement, requireContext())
    }

    /** @see TabLayoutMediator **/
    private fun setupViewPager() {
        // The adapter gets the same theme as the layout, so the pages match the header's solid or
        // bitmap look.
        val pagerAdapter = MatchCenterPagerAdapter(
            fragment = this,
            theme = themeRes,
            isPastMatch = navArgs.isPastMatch,
            tournamentTypeId = navArgs.tournamentId
        )

        binding.pager.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only through tab taps, restoreCurrentItem or other
            // setCurrentItem calls.
            isUserInputEnabled = false

            // The index is read now, before the post, so the value saved before this view was
            // created is the one restored.
            val selectedTabIndex = matchCenterViewModel.tabIndex.value
            // Posted, so the jump runs on a later main-thread pass, after TabLayoutMediator below
            // is attached and the tabs exist.
            post { restoreCurrentItem(pagerAdapter, this@MatchCenterFragment, this, selectedTabIndex) }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for every page change, including jumps made by tab selection and by
                // restoreCurrentItem.
                override fun onPageSelected(position: Int) {
                    // Update viewModel
                    matchCenterViewModel.updateTabIndex(position)

                    // Track the newly shown page
                    (binding.pager.adapter as MatchCenterPagerAdapter).getPage(position)
                        .let(tracking::trackTab)
                }
            })
        }

        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        // The selected tab is tinted yellow, and onTabUnselected resets it to
                        // colorOnSurface, resolved from the tab's view so it follows the inflated
                        // theme.
                        icon?.setTint(ContextCompat.getColor(requireContext(), R.color.dortmund_yellow))
                    }
                    // Jumps without animation; the pager then reports onPageSelected, which stores
                    // the index and tracks the page.
                    tab?.let { binding.pager.setCurrentItem(it.position, false) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        icon?.setTint(MaterialColors.getColor(view, R.attr.colorOnSurface))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Do nothing
                }
            })
        }

        // Asks setTabText for the icon and title of each adapter position and keeps tab and page
        // selection in step.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            setTabText(tab, position)
        }.attach()
    }

    private fun restoreCurrentItem(
        pagerAdapter: MatchCenterPagerAdapter,
        fragment: MatchCenterFragment,
        pager: ViewPager2,
        selectedTabIndex: Int?) {

        // Computed even when selectedTabIndex is set, but used only when it is null.
        val selectedPosition = pagerAdapter.findPosition(fragment.navArgs.selectedPage)
        // tabIndex is null on first display, so the page named by selectedPage is used. After
        // that, the index stored by onPageSelected wins.
        // Without smooth scrolling, as a tab's selection switches: a smooth scroll ended a page past its target.
        pager.setCurrentItem(selectedTabIndex ?: selectedPosition, false)
    }

    private fun setTabText(tab: TabLayout.Tab, position: Int) {
        // The cast holds because the mediator only calls this after setupViewPager has set a
        // MatchCenterPagerAdapter.
        val pagerAdapter = (binding.pager.adapter as MatchCenterPagerAdapter)
        tab.setIcon(pagerAdapter.getTabIcon(position))
        tab.setText(pagerAdapter.getTabTitle(position))
    }

    private fun updateFacts(matchFacts: MatchFacts) {
        // Facts must be set before the track calls, which report the match and then the page
        // visible at that moment.
        tracking.setMatchFacts(matchFacts)
        tracking.trackMatch()

        val pagerAdapter = (binding.pager.adapter as MatchCenterPagerAdapter)
        tracking.trackTab(tab = pagerAdapter.getPage(binding.pager.currentItem))
    }


    // ======================================= Lifecycle ====================================== //

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set theme according to isPastMatch
        themeRes = when (navArgs.isPastMatch) {
            // Past matches get the solid theme and all others the bitmap theme, which is also the
            // field's initial value.
            true -> R.style.Theme_BvB09App_MatchCenterSolidTheme
            false -> R.style.Theme_BvB09App_MatchCenterBitmapTheme
        }

        // cloneInContext applies themeRes to this layout only, leaving the activity's theme
        // unchanged.
        binding = FragmentMatchCenterBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, themeRes)),
            container,
            false
        )
        binding.apply {
            // Lets LiveData used in the layout's bindings update while this view's lifecycle is
            // active.
            lifecycleOwner = viewLifecycleOwner
            this.matchFactsViewModel = this@MatchCenterFragment.matchFactsViewModel
            this.bwinViewModel = this@MatchCenterFragment.bwinViewModel
            firstFlag = navArgs.isNextMatch
            secondFlag = navArgs.isScheduled
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup ViewPager
        if (binding.pager.adapter == null) {
            // The binding is replaced in every onCreateView, so each new view gets a fresh adapter
            // and the saved tab index selects its page.
            setupViewPager()
        }

        // The calendar export sits in the header's container.
        if (childFragmentManager.findFragmentById(binding.container.id) == null) {
            // The child fragment manager restores the calendar fragment after recreation, so it is
            // only added when none is found.
            childFragmentManager.beginTransaction()
                .replace(binding.container.id, MatchCalendarFragment())
                .commit()
        }

        // Once the data is loaded, update tracking and the bwin viewModel
        matchFactsViewModel.facts.observe(viewLifecycleOwner) { facts ->
            facts ?: return@observe

            // Null facts are skipped; when facts lack a tournamentId, bwinViewModel gets the one
            // from the navigation args.
            updateFacts(facts)

            // Also update bwin viewModel
            bwinViewModel.setMatchData(
                tournamentId = facts.tournamentId ?: navArgs.tournamentId,
                matchStartDateTime = facts.matchDay
            )
        }

        // Load the interstitial ad
        showInterstitialAd()
    }

}
