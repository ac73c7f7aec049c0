/*
 * Glide target that shows the image view only once a drawable loads: success makes it visible and
 * sets the drawable, failure hides it entirely, and clearing puts the placeholder back without
 * changing visibility.
 */
package de.galvovio.core.view.viewUtil

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class VisibilityGlideTarget(private val imageView: ImageView) :
    CustomViewTarget<ImageView, Drawable>(imageView) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.visibility = View.GONE
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.visibility = View.VISIBLE
        imageView.setImageDrawable(resource)
    }
}
