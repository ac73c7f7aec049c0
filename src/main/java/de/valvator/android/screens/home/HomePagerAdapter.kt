/*
 * Supplies the home screen's swipeable pages and builds each page's fragment on demand from a page
 * list fixed at construction. Positions index into that list, while item ids are the pages' enum
 * ordinals, so a page keeps its id whatever its position.
 */
package de.valvator.android.screens.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.screens.home.HomePage.MATCH_DAY
import de.valvator.android.screens.home.HomePage.MORE
import de.valvator.android.screens.home.HomePage.NEWS
import de.valvator.android.screens.home.HomePage.SCHEDULE
import de.valvator.android.screens.home.HomePage.SHOPS
import de.valvator.android.screens.matchday.MatchDayActivitiesFragment
import de.valvator.android.screens.matchday.NoMatchDayFragment
import de.valvator.android.screens.more.MoreFragment
import de.valvator.android.screens.news.NewsFullscreenFragment
import de.valvator.android.screens.schedule.ScheduleFragment
import de.valvator.android.screens.shops.ShopsFragment

internal class HomePagerAdapter( fragmentManager: FragmentManager, lifecycle: Lifecycle ) :
        FragmentStateAdapter( fragmentManager, lifecycle )
{
    /**
     * This is read once per adapter. Only the German app gets the match-day tab, so in other
     * languages SHOPS sits at position 2 instead of 3.
     */
    private val pages: List<HomePage> = if (SharedPrefsApp.isAppInGerman) {
        listOf( NEWS, SCHEDULE, MATCH_DAY, SHOPS, MORE )
    } else {
        listOf( NEWS, SCHEDULE, SHOPS, MORE )
    }

    /**
     * This must agree with getItemId: an id counts as present only if it is the ordinal of a page
     * in this list.
     */
    override fun containsItem( itemId: Long ): Boolean = pages.any { it.ordinal.toLong() == itemId }
    override fun createFragment( position: Int ): Fragment
    {
        return when ( pages[position] ) {
            NEWS -> NewsFullscreenFragment.newInstance()
            SCHEDULE -> ScheduleFragment.newInstance()
            // The match-day flag is read at the moment this fragment is created.
            MATCH_DAY -> if (SharedPrefsData.isMatchDay) {
                            MatchDayActivitiesFragment.newInstance()
                        } else {
                            NoMatchDayFragment.newInstance()
                        }
            SHOPS -> ShopsFragment.newInstance()
            MORE -> MoreFragment.newInstance()
        }
    }

    fun pageAt( position: Int ): HomePage = pages[position]
    /**
     * Returns -1 for a page absent from the list, for example MATCH_DAY when the app is not in
     * German.
     */
    fun indexOfPage( page: HomePage ): Int = pages.indexOf( page )
    override fun getItemCount(): Int = pages.size
    override fun getItemId( position: Int ): Long = pages[position].ordinal.toLong()
}
