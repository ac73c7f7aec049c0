/*
 * Defines the closed set of analytics events the app can report, each as a subclass of one sealed
 * class that fixes its interaction Action through the superclass constructor. Events with no
 * payload are data objects, while events with a payload are data classes compared by value.
 * Because the hierarchy is sealed, a `when` over TrackingEvent can be exhaustive. A consumer reads
 * the shared `action` alongside the subclass-specific fields.
 */
package de.valvator.android.tracking

import de.valvator.android.data.model.Tournament
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter
import de.valvator.android.screens.matchday.MatchDayTracking
import de.valvator.android.tracking.model.Action
import de.valvator.android.tracking.model.MoreTarget
import de.valvator.android.tracking.model.ServicesTarget
import de.valvator.android.tracking.model.Source
import org.threeten.bp.Instant

/**
 * `action` is nullable, and null is a different value from Action.None. Only
 * ConsentSalesforceAnalytics and NavigationTap pass null here.
 */
sealed class TrackingEvent(val action: Action?) {

    /**
     * App lifecycle events carry no data. As data objects, each one equals itself and prints its
     * own name.
     */
    data object AppInstall : TrackingEvent(Action.None)
    data object AppStart : TrackingEvent(Action.None)
    data object AppLeave : TrackingEvent(Action.None)
    data object Splash : TrackingEvent(Action.None)

    /**
     * Each consent event records the resulting enabled flag. Three of them report Tap, but the
     * Salesforce variant reports a null action.
     */
    data class ConsentSmartAd(val isEnabled: Boolean) : TrackingEvent(Action.Tap)
    data class ConsentFirebaseAnalytics(val isEnabled: Boolean) : TrackingEvent(Action.Tap)
    data class ConsentFirebaseCrashlytics(val isEnabled: Boolean) : TrackingEvent(Action.Tap)
    data class ConsentSalesforceAnalytics(val isEnabled: Boolean) : TrackingEvent(action = null)

    data object LiveBar : TrackingEvent(Action.Tap)

    /**
     * Reported as Swipe. Unlike MarketingClick, it carries both a target URL and an image URL.
     */
    data class MarketingView(
        val title: String,
        val targetUrl: String,
        val imageUrl: String,
        val matchId: Int,
        val matchDate: String,
        val tournamentName: String,
        val matchName: String
    ) : TrackingEvent(Action.Swipe)

    data class MarketingClick(
        val title: String,
        val url: String,
        val matchId: Int,
        val matchDate: String,
        val tournamentName: String,
        val matchName: String
    ) : TrackingEvent(Action.Tap)

    data class MatchCenter(
        val matchId: Int,
        val matchDate: String,
        val tournamentName: String,
        val matchName: String
    ) : TrackingEvent(Action.Tap)

    /**
     * Same match fields as MatchCenter plus the selected tab, and reported as Swipe instead of
     * Tap.
     */
    data class MatchCenterTab(
        val matchId: Int,
        val matchDate: String,
        val tournamentName: String,
        val matchName: String,
        val tab: MatchCenterPagerAdapter.MatchCenterPage
    ) : TrackingEvent(Action.Swipe)

    /**
     * MatchDayMain carries a Source, while MatchDayClose below has the same fields without one.
     * Both report Action.None.
     */
    data class MatchDayMain(
        val source: Source,
        val user: Int,
        val matchStart: String,
        val matchDay: String,
        val matchName: String
    ) : TrackingEvent(Action.None)

    data class MatchDayClose(
        val user: Int,
        val matchStart: String,
        val matchDay: String,
        val matchName: String
    ) : TrackingEvent(Action.None)

    /**
     * MatchDay and Countdown share one payload type and can only be told apart by their class.
     */
    data class MatchDay(val trackingData: MatchDayTracking.Data) : TrackingEvent(Action.Tap)
    data class Countdown(val trackingData: MatchDayTracking.Data) : TrackingEvent(Action.Tap)

    data object News : TrackingEvent(Action.Tap)
    data class NewsDetails(
        val id: String,
        val url: String?,
        val title: String?,
        val category: String?,
        val categoryId: Int?,
        val createdAt: Instant?,
        val publishedAt: Instant?,
        val ranking: Int?,
        val teaser: String?,
        val source: Source
    ) : TrackingEvent(Action.Tap)

    /**
     * Same fields as NewsDetails except that `position` replaces `source`, and it reports Swipe
     * instead of Tap.
     */
    data class NewsPosition(
        val id: String,
        val url: String?,
        val title: String?,
        val category: String?,
        val categoryId: Int?,
        val createdAt: Instant?,
        val publishedAt: Instant?,
        val ranking: Int?,
        val teaser: String?,
        val position: Int
    ) : TrackingEvent(Action.Swipe)

    data class Twitter(val title: String, val id: String, val source: Source) : TrackingEvent(Action.Tap)
    data class Instagram(val title: String, val id: String, val source: Source) : TrackingEvent(Action.Tap)
    data class Video(val title: String, val id: String, val source: Source) : TrackingEvent(Action.Tap)

    data object Schedule : TrackingEvent(Action.Tap)
    data class ScheduleFilter(val tournament: Tournament) : TrackingEvent(Action.None)

    data object More : TrackingEvent(Action.Tap)
    data class MoreDetail(val target: MoreTarget) : TrackingEvent(Action.Tap)

    data object Services : TrackingEvent(Action.Tap)
    data class ServicesDetail(val target: ServicesTarget) : TrackingEvent(Action.Tap)

    data object Debug : TrackingEvent(Action.Tap)
    data object BwinSchedule : TrackingEvent(Action.Tap)
    data object BwinMatchCenter : TrackingEvent(Action.Tap)

    /**
     * The private `eventAction` defaults to Toggle and is forwarded as `action`. As a constructor
     * property of a data class, it still takes part in equals and copy. For example,
     * UserPreferences("x", false, true) has action Toggle. The states are typed Any?, so any value
     * or null is accepted.
     */
    data class UserPreferences(
        val optionName: String,
        val previousState: Any?,
        val newState: Any?,
        private val eventAction: Action = Action.Toggle
    ) : TrackingEvent(eventAction)

    data class NavigationTap(
        val previousPage: HomePage,
        val newPage: HomePage
    ) : TrackingEvent(action = null)

    data class PlayerDetails(
        val playerId: Int,
        val name: String
    ) : TrackingEvent(action = Action.Tap)

    data class ToggleDailyAlarm(val wasEnabled: Boolean) : TrackingEvent(Action.Tap)

    /**
     * Account's only data is its action, so two Account events are equal exactly when their
     * actions are equal.
     */
    data class Account(private val eventAction: Action) : TrackingEvent(eventAction)

    /**
     * The radio events differ only in their action, Play or Stop.
     */
    data object NetRadioPlay : TrackingEvent(Action.Play)
    data object NetRadioStop : TrackingEvent(Action.Stop)
    data class UrlDeepLink(val url: String) : TrackingEvent(Action.Tap)
    data class PushDeepLink(val tag: String) : TrackingEvent(Action.Tap)

    /**
     * Records the three flags that went into an update check, with no user action.
     */
    data class InAppUpdateCheck(
        val isUpdateAvailable: Boolean,
        val isFlexibleUpdateAllowed: Boolean,
        val didUserCancelToday: Boolean
    ) : TrackingEvent(Action.None)

    data class InAppUpdateStatus(val installStatus: String) : TrackingEvent(Action.None)

    /**
     * Reported as Voted. `matchDay` is typed as Source, not as a string like the other match
     * fields.
     */
    data class Poll(
        val question: String,
        val matchDay: Source,
        val matchId: Int,
        val matchDate: String,
        val tournamentName: String,
        val matchName: String
    ) : TrackingEvent(Action.Voted)
}
