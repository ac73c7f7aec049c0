/*
 * Shows the no-match-day screen by inflating a data-bound layout tied to an activity-scoped launch
 * view model and a fragment-scoped files view model. Once the view exists, it observes the launch
 * info flow. For each non-null value it picks one of two image views depending on isMatchDay. It
 * then installs a long-click listener on that view that starts a heartbeat animation on a
 * background image, replacing any earlier listener on the same view.
 */
package de.valvator.android.screens.matchday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import de.valvator.android.common.viewmodels.LaunchViewModel
import de.valvator.android.common.viewmodels.isMatchDay
import de.valvator.android.R
import de.valvator.android.common.HeartBeatValueAnimator
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.databinding.FragmentNoMatchDayBinding
import de.valvator.android.files.FilesViewModel

class NoMatchDayFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment sees the same launch state as other fragments
     * of that activity.
     */
    private val launchViewModel: LaunchViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone and cleared together with it.
     */
    private val filesViewModel: FilesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNoMatchDayBinding.inflate(inflater, container, false)
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // once the view is destroyed while the fragment object lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.launchViewModel = launchViewModel
        binding.filesViewModel = filesViewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner delivers values only while the view is at least
        // started, so requireView below finds an existing view.
        launchViewModel.launchInfo.asLiveData().observe(viewLifecycleOwner, Observer { launchInfo: LaunchInfo? ->
            if (launchInfo == null) {
                // No launch info -> do nothing
                return@Observer
            }

            // A long click on the image shown for the current state starts the heartbeat animation of the background
            val imgPlayerOrNextMatchDayId = if (launchInfo.isMatchDay) R.id.H else R.id.G
            val imgPlayerOrNextMatchDayView = requireView().findViewById<ImageView>(imgPlayerOrNextMatchDayId)
            imgPlayerOrNextMatchDayView.setOnLongClickListener {
                val backgroundView = requireView().findViewById<ImageView>(R.id.E)
                HeartBeatValueAnimator.createHeartBeat(backgroundView, true).start()
                // Returning true consumes the long click, so no ordinary click is delivered after
                // it.
                true
            }
        })
    }

    companion object {
        fun newInstance(): NoMatchDayFragment {
            return NoMatchDayFragment()
        }
    }
}
