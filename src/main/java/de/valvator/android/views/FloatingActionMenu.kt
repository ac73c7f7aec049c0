package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import de.galvovio.core.view.customViews.fabMenu.FloatingActionMenuButton

/**
 * A floating action menu: the screen hides its buttons (INVISIBLE keeps a button in the menu, GONE
 * leaves it out) and a tap on the menu's own toggle button shows or hides the INVISIBLE ones, each
 * with its label (a child whose labelFor names the button).
 */
class FloatingActionMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val toggleButton = FloatingActionMenuButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_more)
        contentDescription = "menu"
        setOnClickListener { toggle() }
    }

    var isOpen = false
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.END or Gravity.BOTTOM
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(toggleButton)
    }

    fun toggle() {
        isOpen = !isOpen
        toggleButton.isSelected = isOpen
        children.filter { it !== toggleButton && it.visibility != GONE && labelled(it)?.visibility != GONE }
            .forEach { it.visibility = if (isOpen) VISIBLE else INVISIBLE }
    }

    private fun labelled(label: View) = if (label.labelFor == NO_ID) null else findViewById<View>(label.labelFor)
}
