/*
 * Shows one image from a URL in a zoomable PhotoView, with a title in a custom app bar. Callers
 * build it through newInstance, which puts the URL and title into the arguments. loadImage,
 * setupAppBar and onPageActive read those arguments back. View lookups are cached by
 * findCachedView and cleared in onDestroyView, so a recreated view hierarchy is looked up fresh.
 * onPageActive sends an analytics click event labelled with the image URL.
 */
package de.galvovio.core.view.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import de.galvovio.core.R
import de.galvovio.core.util.StatusBarUtil
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.EbFragment
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout

open class ZoomableImageFragment : EbFragment(){
    companion object {
        /**
         * The title may be null. The two key strings must match the keys read in loadImage,
         * setupAppBar and onPageActive.
         */
        fun newInstance(imageUrl: String, title: String?): ZoomableImageFragment {
            val args = Bundle()
            args.putString("extra_image_url", imageUrl)
            args.putString("extra_image_title", title)

            val fragment = ZoomableImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  inflater.inflate(R.layout.J, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy that is being destroyed. Clearing them makes
        // the next onViewCreated find the new views.
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.applyStatusBarPadding(view)
        // This runs after the view exists, because both calls find their views through getView()
        // via findCachedView.
        loadImage()
        setupAppBar()
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onPageActive() {
        val bundle = arguments
        // With no arguments or no URL, the event is sent with the label "Image: ".
        var label = ""
        if (bundle != null) {
            val imageUrl = bundle.getString("extra_image_url")
            if (imageUrl != null) {
                label = imageUrl
            }
        }

        EbAnalyticsTracking.getTrackingMap().trackClick("Content Interaction", "View", "Image: $label")
    }


    private var viewCache: java.util.HashMap<Int, View?>? = null
    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![resId]
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no root view, so this returns
            // null without caching anything.
            val rootView = getView() ?: return null
            view = rootView.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    protected open fun setupAppBar() {
        val bundle = arguments
        val title = bundle?.getString("extra_image_title")

        (findCachedView(R.id.b) as AppBarCustomLayout).setTitleText(title)
        (findCachedView(R.id.b) as AppBarCustomLayout).setRightButtonVisible(false)
        (findCachedView(R.id.b) as AppBarCustomLayout).getLeftButton().setOnClickListener {
            // The click can arrive after the fragment is detached, when there is no activity to go
            // back in.
            val activity = getActivity()
            if (activity != null) {
                activity.onBackPressed()
            }
        }
    }

    protected fun loadImage() {
        val bundle = arguments
        val imageUrl = bundle?.getString("extra_image_url")

        // Glide is scoped to the PhotoView, so the request follows that view's lifecycle.
        Glide
            .with(findCachedView(R.id.A5) as PhotoView)
            .load(imageUrl)
            .into(findCachedView(R.id.A5) as PhotoView)
    }
}
