/*
 * Shows the privacy page as a PageFragment, giving it a key and a title from string resources and
 * a list from the data-bound layout. The accept button leaves this screen for the consent manager.
 * The binding is created in onCreateView, so every member that reads it depends on that call
 * having run first.
 */
package de.valvator.android.screens.privacy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.R
import de.valvator.android.databinding.FragmentPrivacyBinding
import de.valvator.android.screens.consentmanager.ConsentManagerActivity
import de.valvator.android.screens.pages.PageFragment

class PrivacyFragment : PageFragment() {
    override val pageKey: String
        get() = getString(R.string.page_privacy_key)

    override val title: String
        get() = getString(R.string.page_privacy_title)

    /**
     * This reads from the lateinit binding, so any access before onCreateView throws.
     */
    override val recyclerView: RecyclerView
        get() = binding.root.findViewById(R.id.list)

    private lateinit var binding: FragmentPrivacyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        // Tying the binding to the view's lifecycle stops LiveData updates once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.title = ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acceptButton.setOnClickListener { openConsentManager(it) }
    }

    private fun openConsentManager(view: View) {
        val i = Intent(requireContext(), ConsentManagerActivity::class.java)
        i.putExtra("SHOW_CONSENT_AGAIN", true)
        startActivity(i)
        // Finishing the host activity after starting the consent manager leaves no copy of the
        // current screen behind it.
        requireActivity().finish()
    }
}
