/*
 * Shows one tutorial page as a fragment. newInstance stores the page in the arguments bundle,
 * onCreate reads it back into page, and onViewCreated fills the inflated layout's image, title and
 * text from it. Because the page travels in the arguments, it is restored with the fragment when
 * the system recreates it. If no page was given, the views keep whatever the layout defines.
 */
package de.galvovio.core.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.util.L

class TutorialFragment : Fragment() {

    companion object {

        /**
         * The newInstance method to create a new fragment. This is required
         * to put the parameters of the fragment into its arguments bundle.
         *
         * @param page the tutorial page object
         * @return TutorialFragment fragment
         */
        fun newInstance(page: TutorialPage?): TutorialFragment {
            val fragment = TutorialFragment()
            val b = Bundle()
            // A null page leaves the bundle empty, which onCreate then treats as no page.
            page?.let { b.putSerializable("bundle_tutorial_object", it) }
            fragment.arguments = b
            return fragment
        }
    }

    private var page: TutorialPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getSerializable("bundle_tutorial_object")?.let {
            // The cast holds because newInstance stores only a TutorialPage under this key.
            page = it as TutorialPage
            L.log("tutorial page: $page")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.A1, container, false) as ViewGroup
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        page?.let { page ->
            requireView().findViewById<AppCompatImageView>(R.id.c5).apply {
                // Glide loads the drawable resource id into the image view.
                Glide.with(this).load(page.imageDrawable).into(this)
            }
            requireView().findViewById<TextView>(R.id.h5).apply {
                this.text = page.title
            }
            requireView().findViewById<TextView>(R.id.b5).apply {
                this.text = page.text
            }
        }
    }
}
