/*
 * Shows the services menu as a Compose screen inside a view-based fragment and sends menu clicks
 * either to in-app navigation or to an external URL, tracking both. The click listener calls back
 * into the fragment, which asks the fragment-scoped menu view model for a direction or a link.
 * After the view exists, two coroutines follow the activity-shared login and navigation view
 * models. One refreshes the visible items whenever login state changes, and the other scrolls to
 * the top when the services page is selected. The binding is held only between onCreateView and
 * onDestroyView.
 */
package de.valvator.android.screens.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.databinding.FragmentServicesBinding
import de.valvator.android.extensions.openUrl
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.home.NavigationViewModel
import de.valvator.android.theme.BvbTheme
import de.valvator.android.tracking.ServicesTrackingMapper
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ServicesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentServicesBinding? = null

    private val servicesMenuViewModelLazy: ServicesMenuViewModel by viewModels()
    /**
     * Scoped to the activity, so page selection and login state are shared with other fragments.
     */
    private val navigationViewModelLazy: NavigationViewModel by activityViewModels()
    private val loginViewModelLazy: LoginViewModel by activityViewModels()

    /**
     * Built at construction, but the lambdas reach findNavController and requireContext only when
     * a click arrives.
     */
    private val menuClickListener = ServicesMenuClickListener().apply {
        setNavControllerAction { navigateAndTrack(it) }
        setWebViewAction { openExternalLink(it) }
    }

    private fun requireLoginViewModel() = loginViewModelLazy
    private fun requireNavigationViewModel() = navigationViewModelLazy
    private fun requireServicesMenuViewModel() = servicesMenuViewModelLazy

    private fun navigateAndTrack(servicesMenuContent: ServicesMenuContent) {
        // When no direction exists for this item, the method returns early, so there is no
        // navigation and no tracking event.
        val direction = requireServicesMenuViewModel().getDirections(servicesMenuContent) ?: return
        findNavController().navigate(direction)
        trackServiceOpened(servicesMenuContent)
    }

    private fun trackServiceOpened(servicesMenuContent: ServicesMenuContent) {
        val target = ServicesTrackingMapper.toServicesTarget(servicesMenuContent)
        trackEvent(TrackingEvent.ServicesDetail(target))
    }

    private fun openExternalLink(servicesMenuContent: ServicesMenuContent) {
        // The text for the item is passed straight to openUrl as the link.
        val link = requireServicesMenuViewModel().getText(servicesMenuContent)
        requireContext().openUrl(link)
        trackServiceOpened(servicesMenuContent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false because the fragment manager attaches the returned root itself.
        val binding = FragmentServicesBinding.inflate(inflater, container, false)

        binding.composeView.setContent {
            BvbTheme {
                val menuViewModel = requireServicesMenuViewModel()
                // First and last parameters keep their defaults
                ServicesScreen(servicesMenuViewModel = menuViewModel, servicesMenuClickListener = menuClickListener)
            }
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from a detail screen tracks the services page again.
        trackEvent(TrackingEvent.Services)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector gets its own child launch, because collect suspends until its flow ends
        // and a second collector placed after it would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            // Update the services page based on login state changes
            launch {
                // collectLatest drops any unfinished handling of an older login state when a newer
                // one arrives.
                requireLoginViewModel().uiState.collectLatest { loginState ->
                    requireServicesMenuViewModel().refreshVisibleItems(loginState.isLoggedIn)
                }
            }
            // Scroll to the top when the services page is selected
            launch {
                requireNavigationViewModel().observePages().collect { page ->
                    if (page == HomePage.SERVICES) {
                        // binding is null after onDestroyView; this collector runs in the view's
                        // lifecycleScope, so it is cancelled when the view is destroyed.
                        binding?.scrollView?.scrollTo(0, 0)
                    }
                }
            }
        }
    }
}
