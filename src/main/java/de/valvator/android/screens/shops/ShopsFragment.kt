/*
 * Inflates a data-bound layout, gives it this screen's ViewModel, and asks that ViewModel to
 * refresh each time the fragment resumes. newInstance builds the fragment with no arguments.
 */
package de.valvator.android.screens.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import de.valvator.android.databinding.FragmentShopsBinding

class ShopsFragment : Fragment() {

    private val shopsViewModel by viewModels<ShopsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentShopsBinding.inflate(inflater, container, false).apply {
            // Data binding only observes LiveData when given an owner; the view's owner stops
            // updates once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = shopsViewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so data is re-requested whenever the screen returns.
        shopsViewModel.refresh()
    }

    companion object {

        fun newInstance(): ShopsFragment {
            return ShopsFragment()
        }
    }
}
