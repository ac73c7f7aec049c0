/*
 * Starts and stops a heartbeat animation on the match-day item of the bottom navigation bar.
 */
package de.valvator.android.extensions

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.R
import de.valvator.android.common.HeartBeatValueAnimator
import de.valvator.android.screens.home.HomePage

fun BottomNavigationView.startMatchDayHeartBeat() {
    // get navigation_menu index
    val menuIndexMatchDay = HomePage.MATCH_DAY.ordinal

    // The menu view is the bar's first child, and the item is looked up by
    // HomePage.MATCH_DAY.ordinal, so the enum order must match the menu order. A missing item
    // returns without animating.
    val bottomNavigationMenuView = this.getChildAt(0)
    (bottomNavigationMenuView as ViewGroup).let { menuView ->
        val bottomBarItemMatchDay = menuView.getChildAt(menuIndexMatchDay) as ViewGroup? ?: return
        bottomBarItemMatchDay.findViewById<FrameLayout>(R.id.navigation_bar_item_icon_container).let { containerView ->
            HeartBeatValueAnimator.createHeartBeat(containerView).start()
        }
    }
}

/**
 * Takes no bar as receiver; it stops whatever HeartBeatValueAnimator.stopAnimations covers.
 */
fun stopHeartBeat() {
    HeartBeatValueAnimator.stopAnimations()
}
