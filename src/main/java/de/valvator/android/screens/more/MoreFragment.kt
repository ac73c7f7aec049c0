/*
 * Shows the "more" screen and binds the activity-shared login view model into its layout. It
 * records the More tracking event each time it starts, and it scrolls back to the top when the
 * navigation view model reports the MORE page. The binding exists only between onCreateView and
 * onDestroyView. The page collector is tied to the view lifecycle, so it stops together with that
 * binding.
 */
package de.valvator.android.screens.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.databinding.FragmentMoreBinding
import de.valvator.android.extensions.trackEvent
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.home.NavigationViewModel
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.launch

class MoreFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: FragmentMoreBinding? = null
    private fun requireBinding(): FragmentMoreBinding = binding!!

    /**
     * activityViewModels gives instances scoped to the host activity, so page selection and login
     * state are shared with other fragments of that activity.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false).apply {
            // Setting lifecycleOwner lets LiveData used in the layout's binding expressions update
            // automatically while the view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = loginViewModel
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the view hierarchy, since the fragment instance can outlive
        // its view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes started again, so the event is recorded per
        // visit rather than once per creation.
        trackEvent(TrackingEvent.More)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scroll back to the top whenever the "more" page is selected
        viewLifecycleOwner.lifecycleScope.launch {
            navigationViewModel.observePages()
                .collect {
                    if (it == HomePage.MORE) {
                        requireBinding().scrollView.scrollTo(0, 0)
                    }
                }
        }
    }
}
