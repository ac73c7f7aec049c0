/*
 * A clickable list row inflated from a data-binding layout. Its setters push the title and icon
 * into the binding and turn a URL or navigation directions into a click handler. Null arguments
 * are ignored, which leaves earlier values in place.
 */
package de.valvator.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import de.valvator.android.R
import de.valvator.android.databinding.ViewListItemBinding
import de.valvator.android.screens.web.WebFragmentDirections

class ListItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var binding: ViewListItemBinding

    init {
        isClickable = true
        isFocusable = true
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_list_item,
            this,
            true
        )
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // During construction the view has no parent, so rootView is this view itself; it gets the
        // theme's selectableItemBackground.
        rootView.setBackgroundResource(typedValue.resourceId)
    }

    fun setClickUrl(clickUrl: String?) {
        clickUrl ?: return
        // setClickUrl and setNavTarget replace the same click listener, so whichever runs last
        // decides where a tap goes. Navigation needs the view to be inside a NavHost.
        setOnClickListener {
            val action = WebFragmentDirections.toWebDirections(clickUrl)
            findNavController().navigate(action)
        }
    }

    fun setIcon(icon: Drawable?) {
        icon?.let { binding.setDrawable(icon) }
    }

    fun setNavTarget(navTarget: NavDirections?) {
        navTarget ?: return
        setOnClickListener { findNavController().navigate(navTarget) }
    }

    fun setTitle(title: String?) {
        title ?: return
        binding.setText(title)
    }
}
