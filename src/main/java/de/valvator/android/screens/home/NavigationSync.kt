/*
 * Translates both ways between HomePage values and bottom-navigation menu ids. One call selects
 * the menu item for a page, and the other moves the pager to the page of a tapped item.
 */
package de.valvator.android.screens.home

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.R
import de.valvator.android.screens.home.HomePage.MATCH_DAY
import de.valvator.android.screens.home.HomePage.MORE
import de.valvator.android.screens.home.HomePage.NEWS
import de.valvator.android.screens.home.HomePage.SCHEDULE
import de.valvator.android.screens.home.HomePage.SERVICES
import de.valvator.android.screens.home.HomePage.UNKNOWN

/**
 * Keeps the bottom navigation selection and the home pager position in sync.
 */
internal object NavigationSync
{
    fun selectNavigationItem( page: HomePage, bottomNavigation: BottomNavigationView)
    {
        val resId = when ( page ) {
            NEWS -> R.id.list
            SCHEDULE -> R.id.cal
            MATCH_DAY -> R.id.mday
            SERVICES -> R.id.inf
            MORE -> R.id.more
            // UNKNOWN has no menu item of its own and highlights the news item.
            UNKNOWN -> R.id.list
        }
        bottomNavigation.selectedItemId = resId
    }

    fun syncPagerToMenuItem( menuItem: MenuItem, viewPager: ViewPager2 )
    {
        // The pager's adapter must be a HomePagerAdapter, or this cast throws ClassCastException.
        val adapter = viewPager.adapter as HomePagerAdapter
        val page = when ( menuItem.itemId ) {
            R.id.list -> NEWS
            R.id.cal -> SCHEDULE
            R.id.mday -> MATCH_DAY
            R.id.inf -> SERVICES
            R.id.more -> MORE
            else -> NEWS
        }
        // If the page is not in the adapter's list, as SERVICES never is, the index passed here is
        // -1.
        viewPager.setCurrentItem( adapter.indexOfPage( page ) )
    }
}
