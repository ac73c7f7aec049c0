/*
 * Maps between bottom navigation menu ids, HomePage values and the fragment built for each page,
 * and picks the menu resource used for the live-match title. A host hands its arguments to
 * consumeMenuId to learn which page to open, and createFragment builds that page. A reselected
 * menu item goes through onMenuReselected into the shared flow that observePages exposes.
 * currentPage and selectedMenuId are plain properties that callers set and read; nothing here
 * updates them.
 */
package de.valvator.android.screens.home

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsMatchDay
import de.valvator.android.data.model.EventStatus
import de.valvator.android.screens.matchday.CountdownFragment
import de.valvator.android.screens.matchday.MatchDayFragment
import de.valvator.android.screens.matchday.NoMatchDayFragment
import de.valvator.android.screens.more.MoreFragment
import de.valvator.android.screens.news.NewsFullscreenFragment
import de.valvator.android.screens.schedule.ScheduleFragment
import de.valvator.android.screens.services.ServicesFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class NavigationViewModel : ViewModel()
{
    /**
     * Has no replay and no buffer, so emit waits until every current collector has the page, and a
     * reselection made while nothing collects is dropped.
     */
    private val selectionFlow = MutableSharedFlow<HomePage>()
    var selectedMenuId: Int? = null

    // Returns the menu id of the page passed in the arguments and clears them, so the page is only opened once
    @IdRes
    fun consumeMenuId(arguments: Bundle?): Int?
    {
        // The key must hold a HomePage. Any other value, or no key, leaves the arguments untouched
        // and returns null.
        val page = arguments?.get("homePage")
        if (arguments != null && page is HomePage)
        {
            val menuId = getMenuId(page)
            arguments.clear()
            return menuId
        }
        return null
    }

    fun observePages(): Flow<HomePage> = selectionFlow.asSharedFlow()

    fun onMenuReselected(@IdRes menuId: Int)
    {
        viewModelScope.launch {
            // emit suspends, so it runs in viewModelScope and is cancelled together with the
            // ViewModel.
            selectionFlow.emit(pageForMenuId(menuId))
        }
    }

    var currentPage: HomePage = HomePage.UNKNOWN

    fun isCurrentPage(page: HomePage) = page == currentPage

    fun createFragment(page: HomePage): Fragment
    {
        return when (page)
        {
            HomePage.NEWS -> NewsFullscreenFragment()
            HomePage.SCHEDULE -> ScheduleFragment()
            HomePage.MATCH_DAY ->
            {
                // The live screen needs both flags set; otherwise an upcoming match shows the countdown, and no
                // match ahead the no-match-day page.
                if (SharedPrefsMatchDay.isMatchDayLive && SharedPrefsMatchDay.isMatchDayStreamAvailable)
                    MatchDayFragment()
                else if (SharedPrefsMatchDay.hasUpcomingMatch)
                    CountdownFragment()
                else
                    NoMatchDayFragment()
            }
            HomePage.SERVICES -> ServicesFragment()
            HomePage.MORE -> MoreFragment()
            HomePage.UNKNOWN -> NewsFullscreenFragment()
        }
    }

    /**
     * Unknown ids give UNKNOWN. A round trip through getMenuId returns the same page for every
     * value except UNKNOWN, which comes back as NEWS because its menu id is the news item.
     */
    fun pageForMenuId(@IdRes itemId: Int) = when (itemId)
    {
        R.id.navigation_news -> HomePage.NEWS
        R.id.navigation_schedule -> HomePage.SCHEDULE
        R.id.navigation_matchday -> HomePage.MATCH_DAY
        R.id.navigation_more -> HomePage.MORE
        R.id.navigation_services -> HomePage.SERVICES
        else -> HomePage.UNKNOWN
    }

    @IdRes
    fun getMenuId(page: HomePage) = when (page)
    {
        HomePage.NEWS -> R.id.navigation_news
        HomePage.SCHEDULE -> R.id.navigation_schedule
        HomePage.MATCH_DAY -> R.id.navigation_matchday
        HomePage.MORE -> R.id.navigation_more
        HomePage.SERVICES -> R.id.navigation_services
        HomePage.UNKNOWN -> R.id.navigation_news
    }

    /**
     * Picks the menu by login flag first, then by how much of the live state holds. For example,
     * with login enabled, a live match with a stream and a status other than MID_EVENT gives
     * nav_title_livetickerplus. Without login, a match that is not live gives home_navigation.
     */
    fun getLiveStatusResId(
        isLoginEnabled: Boolean,
        isMatchDayLive: Boolean,
        isMatchDayStreamAvailable: Boolean,
        eventStatus: EventStatus?
    ): Int = if (isLoginEnabled)
    {
        when
        {
            isMatchDayLive && isMatchDayStreamAvailable && eventStatus == EventStatus.MID_EVENT -> R.menu.nav_title_live_plus
            isMatchDayLive && isMatchDayStreamAvailable -> R.menu.nav_title_livetickerplus
            else -> R.menu.nav_title_liveticker_plus
        }
    }
    else
    {
        when
        {
            isMatchDayLive && isMatchDayStreamAvailable && eventStatus == EventStatus.MID_EVENT -> R.menu.nav_title_live
            isMatchDayLive && isMatchDayStreamAvailable -> R.menu.nav_title_liveticker
            else -> R.menu.home_navigation
        }
    }
}
