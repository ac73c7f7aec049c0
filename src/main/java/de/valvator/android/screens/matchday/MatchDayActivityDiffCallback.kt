/*
 * Tells DiffUtil when two match-day stream items are the same row and when that row must be
 * rebound. Identity is the runtime class plus id, so equal ids on different item types never
 * match. Content equality first checks that both sides share a class, then dispatches on the type
 * to a per-type comparison. Each per-type comparison checks that type's own fields and ends with
 * the shared base fields. Fields left out of a per-type check cannot trigger a rebind, so a new
 * field shown in a row layout must also be added here.
 */
package de.valvator.android.screens.matchday

import androidx.recyclerview.widget.DiffUtil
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
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard

class MatchDayActivityDiffCallback : DiffUtil.ItemCallback<MatchDayActivity>() {

    /**
     * Ids are only compared within one concrete class. For example, a Goal and a Comment that both
     * have id 7 count as different items, so DiffUtil removes one and inserts the other.
     */
    override fun areItemsTheSame(old: MatchDayActivity, new: MatchDayActivity): Boolean {
        if (old.javaClass != new.javaClass) {
            return false
        }

        return old.id == new.id
    }

    /**
     * The class check comes before the when expression, so the cast on each branch cannot fail.
     * Types with no branch, such as Twitter, which the adapter does lay out, return false, so
     * DiffUtil reports them as changed on every list update.
     */
    override fun areContentsTheSame(old: MatchDayActivity, new: MatchDayActivity): Boolean {
        if (old.javaClass != new.javaClass) {
            return false
        }

        return when (old) {
            is Attendance -> areAttendancesEqual(old, (new as Attendance))
            is Comment -> areCommentsEqual(old, (new as Comment))
            is Corners -> areCornersEqual(old, (new as Corners))
            is DuelsWonAbsolute -> areDuelsWonAbsoluteEqual(old, (new as DuelsWonAbsolute))
            is DuelsWonPercent -> areDuelsWonPercentEqual(old, (new as DuelsWonPercent))
            is Fouls -> areFoulsEqual(old, (new as Fouls))
            is Goal -> areGoalsEqual(old, (new as Goal))
            is HighlightsVideo -> areHighlightsVideosEqual(old, (new as HighlightsVideo))
            is Image -> areImagesEqual(old, (new as Image))
            is InjuryTime -> areInjuryTimesEqual(old, (new as InjuryTime))
            is KickOff -> areKickOffsEqual(old, (new as KickOff))
            is Marketing -> areMarketingEqual(old, (new as Marketing))
            is MatchEnd -> areMatchEndsEqual(old, (new as MatchEnd))
            is MobileBanner -> areMobileBannersEqual(old, (new as MobileBanner))
            is News -> areNewsEqual(old, (new as News))
            is Offside -> areOffsidesEqual(old, (new as Offside))
            is PeriodEnd -> arePeriodEndsEqual(old, (new as PeriodEnd))
            is Poll -> arePollsEqual(old, (new as Poll))
            is Possession -> arePossessionsEqual(old, (new as Possession))
            is RedCard -> areRedCardsEqual(old, (new as RedCard))
            is Shots -> areShotsEqual(old, (new as Shots))
            is ShotsOnGoal -> areShotsOnGoalEqual(old, (new as ShotsOnGoal))
            is Substitution -> areSubstitutionsEqual(old, (new as Substitution))
            is Video -> areVideosEqual(old, (new as Video))
            is YellowCard -> areYellowCardsEqual(old, (new as YellowCard))
            is YellowRedCard -> areYellowRedCardsEqual(old, (new as YellowRedCard))
            else -> false
        }
    }

    /**
     * Every per-type check ends with this one. A change in injuryTimeElapsed alone is enough to
     * rebind a row.
     */
    private fun areActivitiesEqual(old: MatchDayActivity, new: MatchDayActivity): Boolean {
        return old.id == new.id &&
            old.comment == new.comment &&
            old.minutesElapsed == new.minutesElapsed &&
            old.publishedAt == new.publishedAt &&
            old.injuryTimeElapsed == new.injuryTimeElapsed
    }

    /**
     * Attendance rows are rebound when the attendance figure changes, on top of the base fields.
     */
    private fun areAttendancesEqual(old: Attendance, new: Attendance): Boolean {
        return old.attendance == new.attendance &&
            areActivitiesEqual(old, new)
    }

    /**
     * Comments carry no extra fields, so only the base fields, including the comment text, decide
     * whether the row changes.
     */
    private fun areCommentsEqual(old: Comment, new: Comment): Boolean {
        return areActivitiesEqual(old, new)
    }

    /**
     * Both home and away counts are compared, so a change on either side rebinds the row.
     */
    private fun areCornersEqual(old: Corners, new: Corners): Boolean {
        return old.cornersHome == new.cornersHome &&
            old.cornersAway == new.cornersAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * The absolute and percent duel checks compare the same property names but are kept apart
     * because the parameter types differ.
     */
    private fun areDuelsWonAbsoluteEqual(old: DuelsWonAbsolute, new: DuelsWonAbsolute): Boolean {
        return old.duelsWonHome == new.duelsWonHome &&
            old.duelsWonAway == new.duelsWonAway &&
            areActivitiesEqual(old, new)
    }

    private fun areDuelsWonPercentEqual(old: DuelsWonPercent, new: DuelsWonPercent): Boolean {
        return old.duelsWonHome == new.duelsWonHome &&
            old.duelsWonAway == new.duelsWonAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * Home and away foul counts are compared, plus the base fields.
     */
    private fun areFoulsEqual(old: Fouls, new: Fouls): Boolean {
        return old.foulsHome == new.foulsHome &&
            old.foulsAway == new.foulsAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * Covers the player identity, the portrait, the running score, the team flag and isInformOnly.
     * Because isInformOnly is compared here, a change in it leads to a rebind, which lets the
     * adapter switch between the two goal layouts.
     */
    private fun areGoalsEqual(old: Goal, new: Goal): Boolean {
        return old.playerLastname == new.playerLastname &&
            old.playerFirstname == new.playerFirstname &&
            old.playerPortraitImage == new.playerPortraitImage &&
            old.homeScore == new.homeScore &&
            old.awayScore == new.awayScore &&
            old.isBvbTeam == new.isBvbTeam &&
            old.isInformOnly == new.isInformOnly &&
            areActivitiesEqual(old, new)
    }

    /**
     * Highlights videos compare their title, preview image and video URL, plus the base fields.
     */
    private fun areHighlightsVideosEqual(old: HighlightsVideo, new: HighlightsVideo): Boolean {
        return old.title == new.title &&
            old.previewImageUrl == new.previewImageUrl &&
            old.videoUrl == new.videoUrl &&
            areActivitiesEqual(old, new)
    }

    /**
     * Image rows compare their URL and description, plus the base fields.
     */
    private fun areImagesEqual(old: Image, new: Image): Boolean {
        return old.imageUrl == new.imageUrl &&
            old.description == new.description &&
            areActivitiesEqual(old, new)
    }

    /**
     * Only the expected duration is specific to injury-time rows; everything else comes from the
     * base check.
     */
    private fun areInjuryTimesEqual(old: InjuryTime, new: InjuryTime): Boolean {
        return old.expectedDurationInMinutes == new.expectedDurationInMinutes &&
            areActivitiesEqual(old, new)
    }

    /**
     * Kick-off rows have no extra fields here, so only the base fields decide.
     */
    private fun areKickOffsEqual(old: KickOff, new: KickOff): Boolean {
        return areActivitiesEqual(old, new)
    }

    /**
     * Marketing rows compare their image, click target and caption.
     */
    private fun areMarketingEqual(old: Marketing, new: Marketing): Boolean {
        return old.imageUrl == new.imageUrl &&
            old.clickUrl == new.clickUrl &&
            old.caption == new.caption &&
            areActivitiesEqual(old, new)
    }

    /**
     * The final scores are compared because the adapter picks the win or draw-or-lost layout from
     * them. A score change therefore rebinds the row, and the layout is chosen again. homeGame
     * itself is not part of this check.
     */
    private fun areMatchEndsEqual(old: MatchEnd, new: MatchEnd): Boolean {
        return old.homeClubUrl == new.homeClubUrl &&
            old.awayClubUrl == new.awayClubUrl &&
            old.homeFinalScore == new.homeFinalScore &&
            old.awayFinalScore == new.awayFinalScore &&
            areActivitiesEqual(old, new)
    }

    /**
     * Mobile banners have no extra fields here, so only the base fields decide.
     */
    private fun areMobileBannersEqual(old: MobileBanner, new: MobileBanner): Boolean {
        return areActivitiesEqual(old, new)
    }

    /**
     * publishedAt is checked here and again inside areActivitiesEqual. Either check alone is
     * enough to mark the row as changed.
     */
    private fun areNewsEqual(old: News, new: News): Boolean {
        return old.title == new.title &&
            old.teaser == new.teaser &&
            old.url == new.url &&
            old.imageUrl == new.imageUrl &&
            old.publishedAt == new.publishedAt &&
            old.category == new.category &&
            areActivitiesEqual(old, new)
    }

    /**
     * Home and away offside counts are compared, plus the base fields.
     */
    private fun areOffsidesEqual(old: Offside, new: Offside): Boolean {
        return old.offsidesHome == new.offsidesHome &&
            old.offsidesAway == new.offsidesAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * Half-time rows differ when the period value changes.
     */
    private fun arePeriodEndsEqual(old: PeriodEnd, new: PeriodEnd): Boolean {
        return old.period == new.period &&
            areActivitiesEqual(old, new)
    }

    /**
     * choices is compared with ==, so the result depends on that type's equals. A change in the
     * vote count or in closed state alone rebinds the poll row.
     */
    private fun arePollsEqual(old: Poll, new: Poll): Boolean {
        return old.question == new.question &&
            old.choices == new.choices &&
            old.numberOfVotes == new.numberOfVotes &&
            old.isClosed == new.isClosed &&
            areActivitiesEqual(old, new)
    }

    /**
     * Home and away possession values are compared, plus the base fields.
     */
    private fun arePossessionsEqual(old: Possession, new: Possession): Boolean {
        return old.possessionHome == new.possessionHome &&
            old.possessionAway == new.possessionAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * The red, yellow and yellow-red card checks compare the same fields: player names, player
     * image and the isCardForBvb flag.
     */
    private fun areRedCardsEqual(old: RedCard, new: RedCard): Boolean {
        return old.playerFirstName == new.playerFirstName && old.playerLastName == new.playerLastName &&
            old.playerImageUrl == new.playerImageUrl &&
            old.isCardForBvb == new.isCardForBvb &&
            areActivitiesEqual(old, new)
    }

    /**
     * Shots and shots on goal are separate classes with the same field names. Because
     * areItemsTheSame checks the class first, they are never matched to each other.
     */
    private fun areShotsEqual(old: Shots, new: Shots): Boolean {
        return old.shotsHome == new.shotsHome &&
            old.shotsAway == new.shotsAway &&
            areActivitiesEqual(old, new)
    }

    private fun areShotsOnGoalEqual(old: ShotsOnGoal, new: ShotsOnGoal): Boolean {
        return old.shotsHome == new.shotsHome &&
            old.shotsAway == new.shotsAway &&
            areActivitiesEqual(old, new)
    }

    /**
     * Compares both players in full (names, images, uniform numbers), along with the substitution
     * number and isInformOnly. The flag matters because it selects the substitution layout in the
     * adapter.
     */
    private fun areSubstitutionsEqual(old: Substitution, new: Substitution): Boolean {
        return old.isBvbSubstitution == new.isBvbSubstitution &&
            old.replacingPlayerFirstName == new.replacingPlayerFirstName && old.replacingPlayerLastName == new.replacingPlayerLastName &&
            old.replacingPlayerImageUrl == new.replacingPlayerImageUrl &&
            old.replacingPlayerUniformNumber == new.replacingPlayerUniformNumber &&
            old.originalPlayerUniformNumber == new.originalPlayerUniformNumber &&
            old.originalPlayerFirstName == new.originalPlayerFirstName && old.originalPlayerLastName == new.originalPlayerLastName &&
            old.originalPlayerImageUrl == new.originalPlayerImageUrl &&
            old.substitutionNumber == new.substitutionNumber &&
            old.comment == new.comment &&
            old.isInformOnly == new.isInformOnly &&
            areActivitiesEqual(old, new)
    }

    /**
     * Plain videos compare the same fields as highlights videos. The URL check also covers a
     * change between a YouTube layout and the generic layout.
     */
    private fun areVideosEqual(old: Video, new: Video): Boolean {
        return old.title == new.title &&
            old.previewImageUrl == new.previewImageUrl &&
            old.videoUrl == new.videoUrl &&
            areActivitiesEqual(old, new)
    }

    /**
     * Follows the same field set as red cards.
     */
    private fun areYellowCardsEqual(old: YellowCard, new: YellowCard): Boolean {
        return old.playerFirstName == new.playerFirstName && old.playerLastName == new.playerLastName &&
            old.playerImageUrl == new.playerImageUrl &&
            old.isCardForBvb == new.isCardForBvb &&
            areActivitiesEqual(old, new)
    }

    /**
     * Follows the same field set as red and yellow cards.
     */
    private fun areYellowRedCardsEqual(old: YellowRedCard, new: YellowRedCard): Boolean {
        return old.playerFirstName == new.playerFirstName && old.playerLastName == new.playerLastName &&
            old.playerImageUrl == new.playerImageUrl &&
            old.isCardForBvb == new.isCardForBvb &&
            areActivitiesEqual(old, new)
    }
}
