/*
 * Shows the privacy consent page. From it, the user accepts all permissions, saves a selection or
 * navigates to the privacy policy. Both accept paths store the level through PrivacyUtils, start
 * MainActivity and finish the host activity. View lookups go through an id-keyed cache. The cache
 * is created on first use and cleared when the view is destroyed.
 */
package de.valvator.android.screens.privacy

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.common.PrivacyUtils
import de.valvator.android.data.model.PrivacyPermission
import de.valvator.android.databinding.FragmentPrivacyLevelDialogBinding
import de.valvator.android.screens.pages.PageFragment

class PrivacyLevelDialogFragment : PageFragment() {

    /**
     * Null until the first findViewCached call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Built on first use with requireContext, so it must not be read before the fragment is
     * attached.
     */
    private val lazyPrivacyUtils: PrivacyUtils by lazy { PrivacyUtils(requireContext()) }

    override val pageKey: String get() = getString(R.string.privacy_level_dialog_handle)

    /**
     * Throws if the layout has no R.id.list view, because the cast does not allow null.
     */
    override val recyclerView: RecyclerView get() = findViewCached(R.id.list) as RecyclerView

    private fun getPrivacyUtils(): PrivacyUtils {
        return lazyPrivacyUtils
    }

    private fun navigateToMain() {
        val intent = Intent(activity, MainActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun saveSelectedPermissions() {
        // An unchecked "all" checkbox means MINIMUM. A checked one means ALL.
        val minimumSelected = !(findViewCached(R.id.checkboxAll) as CheckBox).isChecked
        val selectedPermissions = if (minimumSelected) PrivacyPermission.MINIMUM else PrivacyPermission.ALL
        getPrivacyUtils().setPrivacyLevel(selectedPermissions, enabled = true)
        // Finishing the host activity keeps Back from returning to this dialog.
        navigateToMain()
    }

    private fun acceptAllPermissions() {
        getPrivacyUtils().setPrivacyLevel(PrivacyPermission.ALL, enabled = true)
        navigateToMain()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        val binding = FragmentPrivacyLevelDialogBinding.inflate(inflater, container, false)
        // Lets the data binding observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupPolicyLink()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view. Without clearing, a new view would get
        // the stale instances.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    // looks up a view of the fragment's root view once and caches it by id
    fun findViewCached(id: Int): View? {
        // The map is created lazily and reused until it is cleared.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cached = cache[id]
        // A null entry, whether absent or an earlier failed lookup, is looked up again.
        if (cached == null) {
            // Before the view is created or after it is destroyed, the method returns null and
            // caches nothing.
            val root = view ?: return null
            cached = root.findViewById(id)
            cache[id] = cached
        }
        return cached
    }

    private fun setupClickListeners() {
        (findViewCached(R.id.buttonAcceptAll) as Button).setOnClickListener { acceptAllPermissions() }
        (findViewCached(R.id.buttonAcceptSelection) as Button).setOnClickListener { saveSelectedPermissions() }
        (findViewCached(R.id.privacyPageLink) as TextView).setOnClickListener {
            findNavController().navigate(R.id.action_privacyDialog_to_privacy)
        }
    }

    private fun setupPolicyLink() {
        val text = getString(R.string.text_link_to_privacy_policy)
        val textLink = getString(R.string.text_link_to_privacy_policy_underlined)
        val spannable = SpannableString(text)
        // The underline runs from the link phrase to the end of the text. For example, with "Read
        // our privacy policy" and the link "privacy policy", startIndex is 9 and the span covers 9
        // to 23.
        val startIndex = text.indexOf(textLink, 0, false)
        spannable.setSpan(UnderlineSpan(), startIndex, spannable.length, 0)
        (findViewCached(R.id.privacyPageLink) as TextView).text = spannable
    }
}
