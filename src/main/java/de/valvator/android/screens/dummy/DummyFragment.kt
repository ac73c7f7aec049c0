/*
 * Shows a placeholder screen whose bound text is read from the KEY_TITLE string argument. If there
 * is no argument bundle or no such key, the bound text is null. The layout is inflated without a
 * parent.
 */
package de.valvator.android.screens.dummy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.valvator.android.databinding.FragmentDummyBinding

class DummyFragment : Fragment() {

	companion object {
		const val KEY_TITLE = "KEY_TITLE"
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = FragmentDummyBinding.inflate(inflater)

		binding.lifecycleOwner = viewLifecycleOwner
		binding.text = arguments?.getString(KEY_TITLE);

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
