/*
 * Feeds match-day stream items to a RecyclerView, picking a layout resource for each item and
 * using that resource id as its view type. On each bind the holder gets the item plus the click
 * listener, the animation binding listener and the homeGame flag. Binding the fifth row from the
 * end asks the caller to load the next page, so the list grows before the user reaches its end.
 * Whether a match end counts as a win depends on homeGame, so setHomeGame should be called before
 * rows are laid out.
 */
package de.valvator.android.screens.matchday

import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.MobileBanner
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.matchday.stream.Attendance
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.Corners
import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute
import de.valvator.android.data.model.matchday.stream.DuelsWonPercent
import de.valvator.android.data.model.matchday.stream.Fouls
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.HighlightsVideo
import de.valvator.android.data.model.matchday.stream.Image
import de.valvator.android.data.model.matchday.stream.InjuryTime
import de.valvator.android.data.model.matchday.stream.KickOff
import de.valvator.android.data.model.matchday.stream.Marketing
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.MatchEnd
import de.valvator.android.data.model.matchday.stream.Offside
import de.valvator.android.data.model.matchday.stream.PeriodEnd
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.Possession
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.Shots
import de.valvator.android.data.model.matchday.stream.ShotsOnGoal
import de.valvator.android.data.model.matchday.stream.Substitution
import de.valvator.android.data.model.matchday.stream.Twitter
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class MatchDayActivityAdapter(
    private val clickListener: ItemClickListener,
    private val bindingListener: MatchDayItemAnimationViewBindingListener,
    private val loadNextPage: () -> Unit
) : DataBindingAdapter<MatchDayActivity>(
        MatchDayActivityDiffCallback(),
        clickListener
) {

    /**
     * Stays null until setHomeGame is called, and while it is null every MatchEnd gets the
     * draw-or-lost layout. Setting it does not notify the adapter, so only rows typed or bound
     * afterwards pick up the new value.
     */
    private var homeGame: Boolean? = null

    override fun onBindViewHolder(holder: DataBindingViewHolder<MatchDayActivity>, position: Int) {
        val matchDayActivity = getItem(position)

        holder.bind(matchDayActivity, clickListener, bindingListener, homeGame)

        // Fires only when exactly the fifth-from-last row is bound. With 20 items, binding
        // position 15 triggers it, but a list of fewer than 5 items never reaches this, because
        // position + 5 is then always above itemCount.
        if (position + 5 == itemCount) {
            loadNextPage()
        }
    }

    fun setHomeGame(value: Boolean) {
        homeGame = value
    }

    /**
     * The returned layout id doubles as the view type, so two items share a recycled holder only
     * if they resolve to the same layout. Any stream type without a branch falls back to the
     * unknown layout.
     */
    override fun getItemViewType(position: Int): Int {
        val matchDayActivity = getItem(position)

        return when (matchDayActivity) {
            is Attendance -> R.layout.list_item_matchday_attendance
            is Comment -> R.layout.list_item_matchday_comment
            is Corners -> R.layout.list_item_matchday_corners
            is DuelsWonAbsolute -> R.layout.list_item_matchday_duels_won_absolute
            is DuelsWonPercent -> R.layout.list_item_matchday_duels_won_percent
            is Fouls -> R.layout.list_item_matchday_fouls
            is Goal -> getGoalLayout(matchDayActivity)
            is HighlightsVideo -> R.layout.list_item_matchday_highlights_video
            is Image -> R.layout.list_item_matchday_image
            is InjuryTime -> R.layout.list_item_matchday_injury_time
            is KickOff -> R.layout.list_item_matchday_kick_off
            is Marketing -> R.layout.list_item_matchday_marketing
            is MatchEnd -> getMatchEndLayout(matchDayActivity)
            is MobileBanner -> R.layout.list_item_matchday_mobile_banner
            is News -> R.layout.list_item_matchday_news_image
            is Offside -> R.layout.list_item_matchday_offside
            is PeriodEnd -> R.layout.list_item_matchday_half_time
            is Poll -> R.layout.list_item_matchday_poll
            is Possession -> R.layout.list_item_matchday_possession
            is RedCard -> R.layout.list_item_matchday_red_card
            is Shots -> R.layout.list_item_matchday_shots
            is ShotsOnGoal -> R.layout.list_item_matchday_shots_on_goal
            is Substitution -> getSubstitutionLayout(matchDayActivity)
            is Twitter -> R.layout.list_item_matchday_twitter
            is Video -> getVideoLayout(matchDayActivity)
            is YellowCard -> R.layout.list_item_matchday_yellow_card
            is YellowRedCard -> R.layout.list_item_matchday_yellow_red_card
            else -> R.layout.list_item_matchday_unknown
        }
    }

    /**
     * An inform-only substitution gets its own layout. Since the flag is also part of the diff, a
     * change in it rebinds the row and selects the other layout.
     */
    private fun getSubstitutionLayout(substitution: Substitution): Int {
        return if (substitution.isInformOnly) {
            R.layout.list_item_matchday_substitution_inform_only
        } else {
            R.layout.list_item_matchday_substitution
        }
    }

    /**
     * Goals follow the same rule as substitutions: the isInformOnly flag alone picks between the
     * two goal layouts.
     */
    private fun getGoalLayout(goal: Goal): Int {
        return if (goal.isInformOnly) {
            R.layout.list_item_matchday_goal_inform_only
        } else {
            R.layout.list_item_matchday_goal
        }
    }

    private fun getMatchEndLayout(matchEnd: MatchEnd): Int {
        return if (isWinningEnd(matchEnd)) {
            R.layout.list_item_matchday_match_end
        } else {
            R.layout.list_item_matchday_match_end_draw_or_lost
        }
    }

    /**
     * Compares final scores from the perspective of homeGame. For example, 2:1 gives a win when
     * homeGame is true and a loss when it is false. A draw such as 1:1, or a null homeGame, always
     * returns false.
     */
    private fun isWinningEnd(matchEnd: MatchEnd): Boolean {
        homeGame?.let {
            if ((it && matchEnd.homeFinalScore > matchEnd.awayFinalScore) || (!it && matchEnd.awayFinalScore > matchEnd.homeFinalScore)) {
                return true
            }
        }
        return false
    }

    /**
     * This is a plain, case-sensitive substring test on the whole URL. Any URL containing
     * "youtube.com" anywhere gets the YouTube layout, and every other URL gets the generic video
     * layout.
     */
    private fun getVideoLayout(video: Video): Int {
        return if (video.videoUrl.contains("youtube.com")) {
            R.layout.list_item_matchday_video_youtube
        } else {
            R.layout.list_item_matchday_video
        }
    }
}
