/*
 * Decides which match center tabs appear and supplies a ViewPager2 with their fragments, icons and
 * titles. The page list is fixed at construction from isPastMatch and the tournament type. Every
 * position-based method indexes into that same list, so positions, icons, titles and fragments
 * stay aligned. findPosition turns a requested page into a position, and getPage turns a position
 * back into a page. The theme is passed to most created fragments, and some pages also get the
 * past-match flag and tournament id.
 */
package de.valvator.android.screens.matchcenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.screens.lineup.LineUpFragment
import de.valvator.android.screens.liveticker.LiveTickerFragment
import de.valvator.android.screens.matchday.MatchDayActivitiesFragment
import de.valvator.android.screens.ranking.RankingFragment
import de.valvator.android.screens.scoreboard.ScoreboardFragment
import de.valvator.android.screens.squad.SquadFragment
import de.valvator.android.screens.statistics.StatisticsFragment
import de.valvator.android.screens.topscorers.TopScorersFragment

@StabilityInferred(parameters = 0)
class MatchCenterPagerAdapter(
    fragment: Fragment,
    private val theme: Int,
    private val isPastMatch: Boolean,
    private val tournamentTypeId: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Computed once in the initializer and never changed afterwards, so getItemCount and all
     * lookups see a stable order.
     */
    private val pages = createPages()

    /**
     * Finished matches (isPastMatch true) start with the live ticker, while upcoming ones show
     * squad-oriented pages. Any tournament not named in a branch takes the else list.
     */
    private fun createPages(): List<MatchCenterPage> {
        return with(isPastMatch) {
            when (this) {
                true -> {
                    with(Tournament.fromId(tournamentTypeId)) {
                        when (this) {
                            Tournament.BUNDESLIGA_1,
                            Tournament.BUNDESLIGA_1_RELEGATION,
                            Tournament.BUNDESLIGA_2,
                            Tournament.BUNDESLIGA_2_RELEGATION,
                            Tournament.CHAMPIONS_LEAGUE -> {
                                // Example: a past BUNDESLIGA_2 match yields five tabs, so
                                // positions 0 to 4 map to ticker, statistics, scoreboard, ranking
                                // and line-ups.
                                listOf(
                                    MatchCenterPage.LIVE_TICKER,
                                    MatchCenterPage.STATISTICS,
                                    MatchCenterPage.SCOREBOARD,
                                    MatchCenterPage.RANKING,
                                    MatchCenterPage.LINE_UPS
                                )
                            }
                            Tournament.EUROPE_LEAGUE,
                            Tournament.EUROPE_LEAGUE_QUALIFYING,
                            Tournament.DFB_CUP -> {
                                listOf(
                                    MatchCenterPage.LIVE_TICKER,
                                    MatchCenterPage.STATISTICS,
                                    MatchCenterPage.SCOREBOARD,
                                    MatchCenterPage.LINE_UPS
                                )
                            }
                            Tournament.BUNDESLIGA_3 -> {
                                listOf(
                                    MatchCenterPage.LIVE_TICKER,
                                    MatchCenterPage.SCOREBOARD,
                                    MatchCenterPage.RANKING
                                )
                            }
                            // A past FRIENDLY_GAME_BVB match gets a single tab, the live ticker.
                            Tournament.FRIENDLY_GAME_BVB -> {
                                listOf(
                                    MatchCenterPage.LIVE_TICKER
                                )
                            }
                            else -> {
                                listOf(
                                    MatchCenterPage.LIVE_TICKER,
                                    MatchCenterPage.STATISTICS
                                )
                            }
                        }
                    }
                }
                false -> {
                    with(Tournament.fromId(tournamentTypeId)) {
                        when (this) {
                            Tournament.BUNDESLIGA_1,
                            Tournament.BUNDESLIGA_1_RELEGATION,
                            Tournament.BUNDESLIGA_2,
                            Tournament.BUNDESLIGA_2_RELEGATION,
                            Tournament.CHAMPIONS_LEAGUE,
                            Tournament.BUNDESLIGA_3 -> {
                                listOf(
                                    MatchCenterPage.SCOREBOARD,
                                    MatchCenterPage.RANKING,
                                    MatchCenterPage.SQUAD,
                                    MatchCenterPage.TOP_SCORERS
                                )
                            }
                            Tournament.EUROPE_LEAGUE,
                            Tournament.EUROPE_LEAGUE_QUALIFYING,
                            Tournament.DFB_CUP -> {
                                listOf(
                                    MatchCenterPage.SCOREBOARD,
                                    MatchCenterPage.SQUAD,
                                    MatchCenterPage.TOP_SCORERS
                                )
                            }
                            else -> {
                                // Upcoming matches of unlisted tournaments show only the squad
                                // page.
                                listOf(
                                    MatchCenterPage.SQUAD
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch value is that page's index in pages, or -1 when the page is absent, and the
     * first branch equal to position wins. Example: with the past BUNDESLIGA_3 list (ticker,
     * scoreboard, ranking), position 2 skips SCOREBOARD (1) and SQUAD (-1), then matches RANKING
     * and gives the podium icon. A position outside the list reaches the else branch and throws.
     */
    @DrawableRes
    fun getTabIcon(position: Int) = when (position) {
        pages.indexOf(MatchCenterPage.SCOREBOARD) -> R.drawable.ic_tab_view_agenda_outline
        pages.indexOf(MatchCenterPage.SQUAD) -> R.drawable.ic_tab_account_circle_outline
        pages.indexOf(MatchCenterPage.RANKING) -> R.drawable.ic_tab_podium
        pages.indexOf(MatchCenterPage.TOP_SCORERS) -> R.drawable.ic_tab_podium_gold
        pages.indexOf(MatchCenterPage.LIVE_TICKER) -> R.drawable.ic_tab_ticker
        pages.indexOf(MatchCenterPage.LINE_UPS) -> R.drawable.ic_tab_account_circle_outline
        pages.indexOf(MatchCenterPage.MATCH_DAY_ACTIVITIES) -> R.drawable.ic_tab_run_fast
        pages.indexOf(MatchCenterPage.STATISTICS) -> R.drawable.ic_tab_chart_bar
        else -> throw IllegalArgumentException("No icon drawable defined for tab position $position")
    }

    /** The tab's label. */
    @StringRes
    fun getTabTitle(position: Int) = when (pages[position]) {
        // Unlike getTabIcon, this indexes pages directly, so a position outside the list throws
        // IndexOutOfBoundsException rather than IllegalArgumentException.
        MatchCenterPage.LIVE_TICKER -> R.string.match_center_tab_ticker
        MatchCenterPage.SCOREBOARD -> R.string.scoreboard_title
        MatchCenterPage.SQUAD -> R.string.squad_title
        MatchCenterPage.RANKING -> R.string.ranking_title
        MatchCenterPage.TOP_SCORERS -> R.string.match_center_tab_top_scorers
        MatchCenterPage.LINE_UPS -> R.string.match_center_tab_line_ups
        MatchCenterPage.MATCH_DAY_ACTIVITIES -> R.string.match_center_tab_activities
        MatchCenterPage.STATISTICS -> R.string.statistics_title
        MatchCenterPage.UNDEFINED -> throw IllegalArgumentException("No title defined for tab position $position")
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getPage(position: Int) =
        pages[position]

    /**
     * A page absent from the list gives -1 from indexOfFirst, which is raised to 0, so the first
     * tab is chosen. For example, asking for SQUAD on a past match opens the live ticker, since
     * every past list starts with it.
     */
    fun findPosition(selectedPage: MatchCenterPage) =
        pages.indexOfFirst { it == selectedPage }.coerceAtLeast(0)

    override fun getItemCount() =
        pages.size

    /**
     * FragmentStateAdapter calls this when a position needs a fragment, and each call builds a new
     * instance. Only the live ticker and top scorers fragments also receive isPastMatch and
     * tournamentTypeId. Statistics and match day activities get no arguments at all.
     */
    override fun createFragment(position: Int): Fragment {
        return when (pages[position]) {
            MatchCenterPage.LIVE_TICKER -> {
                LiveTickerFragment.newInstance(theme, isPastMatch, tournamentTypeId)
            }
            MatchCenterPage.SCOREBOARD -> {
                ScoreboardFragment.newInstance(theme)
            }
            MatchCenterPage.SQUAD -> {
                SquadFragment.newInstance(theme)
            }
            MatchCenterPage.RANKING -> {
                RankingFragment.newInstance(theme)
            }
            MatchCenterPage.TOP_SCORERS -> {
                TopScorersFragment.newInstance(theme, isPastMatch, tournamentTypeId)
            }
            MatchCenterPage.LINE_UPS -> {
                LineUpFragment.newInstance(theme)
            }
            MatchCenterPage.MATCH_DAY_ACTIVITIES -> {
                MatchDayActivitiesFragment()
            }
            MatchCenterPage.STATISTICS -> {
                StatisticsFragment.create()
            }
            // UNDEFINED has neither a fragment nor a title, so both createFragment and getTabTitle
            // throw for it.
            MatchCenterPage.UNDEFINED -> {
                throw IllegalArgumentException("Method called for undefined MatchCenterPage.")
            }
        }
    }

    /**
     * Tab order comes only from the lists in createPages, not from the declaration order here.
     */
    enum class MatchCenterPage {
        LIVE_TICKER, SCOREBOARD, SQUAD, RANKING, TOP_SCORERS, LINE_UPS, MATCH_DAY_ACTIVITIES, STATISTICS, UNDEFINED
    }
}
