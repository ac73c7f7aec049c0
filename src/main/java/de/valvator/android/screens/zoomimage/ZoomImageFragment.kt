/*
 * Displays a list of image URLs with one of them selected, and keeps both across recreation.
 * newInstance stores them as arguments. onCreate reads them back, preferring a saved-state bundle
 * over the arguments, and onCreateView hands them to the data binding. onSaveInstanceState writes
 * the list and the URL of the first fully visible item, so a restored fragment starts from the
 * image shown at save time.
 */
package de.valvator.android.screens.zoomimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import de.valvator.android.databinding.FragmentZoomImageBinding

class ZoomImageFragment : Fragment() {
    private lateinit var binding: FragmentZoomImageBinding
    /**
     * Filled in onCreate, before onCreateView and onSaveInstanceState read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUrls: ArrayList<String>
    private lateinit var selectedImageUrl: String

    companion object {
        private const val KEY_IMAGE_URLS = "KEY_IMAGE_URLS"
        private const val KEY_SELECTED_IMAGE_URL = "KEY_SELECTED_IMAGE_URL"

        fun newInstance(imageUrls: ArrayList<String>, selectedImageUrl: String) =
            ZoomImageFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putStringArrayList(KEY_IMAGE_URLS, imageUrls)
                    bundle.putString(KEY_SELECTED_IMAGE_URL, selectedImageUrl)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrls = loadImageUrls(savedInstanceState)
        selectedImageUrl = loadSelectedImageUrl(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZoomImageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.imageUrls = imageUrls
        binding.imageUrl = selectedImageUrl
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_IMAGE_URLS, imageUrls)
        outState.putString(KEY_SELECTED_IMAGE_URL, getCurrentImageUrl())
    }

    private fun getCurrentImageUrl(): String {
        // Assumes the list uses a LinearLayoutManager; with any other manager this cast throws.
        val index = (binding.imageList.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        // Position -1 means no item is completely visible, for example when the list is empty, and
        // an empty URL is then saved. If item 3 is the first fully visible one, imageUrls[3] is
        // returned.
        return if (index == -1) "" else imageUrls[index]
    }

    private fun loadImageUrls(savedInstanceState: Bundle?): ArrayList<String> {
        return if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IMAGE_URLS)) {
            savedInstanceState.getStringArrayList(KEY_IMAGE_URLS) ?: arrayListOf()
        } else {
            arguments?.getStringArrayList(KEY_IMAGE_URLS) ?: arrayListOf()
        }
    }

    private fun loadSelectedImageUrl(savedInstanceState: Bundle?): String {
        // The saved-state branch is taken whenever the saved bundle holds the URL list. If that
        // bundle lacks the selected key, getString returns null and the result falls back to an
        // empty string.
        return if (savedInstanceState != null && savedInstanceState.containsKey(
                KEY_IMAGE_URLS
            )
        ) {
            savedInstanceState.getString(KEY_SELECTED_IMAGE_URL)
        } else {
            arguments?.getString(KEY_SELECTED_IMAGE_URL)
        } ?: ""
    }
}
