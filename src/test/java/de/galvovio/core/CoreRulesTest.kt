/*
 * Robolectric tests under CoreTestApplication that build real core pieces (a settings adapter,
 * formation player views, a vertical pager, a news stream row, analytics tracking and a Parceler
 * parcel) and check one behaviour of each. Views are built on a context themed with
 * Theme_AppCompat. The tests share process-wide state: the switch test writes through
 * Data.getSettings(), the row test relies on the Bus, and the tracking test re-initialises
 * EbAnalyticsTracking with its own client and configuration.
 */
package de.galvovio.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.PagerAdapter
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.SettingsData.SettingsDataEntry
import de.galvovio.core.network.model.Card
import de.galvovio.core.network.model.MatchPlayer
import de.galvovio.core.network.model.stream.AStreamItemSource
import de.galvovio.core.util.Bus
import de.galvovio.core.util.IUtilConfiguration
import de.galvovio.core.util.gson.GsonFactory
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.util.tracking.ITrackingClient
import de.galvovio.core.view.home.lineup.LineupPlayer
import de.galvovio.core.view.home.streamRows.StreamRowViewNews
import de.galvovio.core.view.settings.SettingsAdapter
import de.galvovio.core.view.settings.SettingsFragment
import de.galvovio.core.view.viewUtil.genericViews.FormationPlayerView
import de.galvovio.core.view.viewUtil.genericViews.VerticalViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the core's views, settings, tracking and parcels rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CoreRulesTest {

    /**
     * A getter rather than a stored value, so every read wraps the application in a new
     * ContextThemeWrapper, and views built from it resolve their attributes against
     * Theme_AppCompat.
     */
    private val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    /** A settings switch tapped twice without a rebind is back where it started. */
    @Test
    fun aSwitchTappedTwiceTogglesBack() {
        val entry = SettingsDataEntry.DEBUG_FORCE_SELFIE
        // One category holding one switch entry bound to DEBUG_FORCE_SELFIE, so the adapter has a
        // single setting row to tap.
        val adapter = SettingsAdapter(listOf(SettingsFragment.SettingsCategory(R.string.z0,
            listOf(SettingsFragment.SettingsEntry(R.string.z0, entry)))), null)
        val parent = FrameLayout(themed)
        // The view type and the bind use the same position 1, so the holder is created for the row
        // it is filled with; the test relies on position 1 being the entry that follows its
        // category.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).also { adapter.onBindViewHolder(it, 1) }
        val row = holder.itemView.findViewById<View>(R.id.settingsItemContainer)

        // Each assertion reads the stored setting from Data rather than the switch's look, so it
        // proves that the tap wrote through. The first tap turns the setting on, which assumes it
        // starts off in this process.
        row.performClick()
        assertTrue(Data.getSettings().getBooleanSetting(entry))
        row.performClick()
        assertFalse(Data.getSettings().getBooleanSetting(entry))
    }

    /** A formation player from a layout without its drawable attributes keeps the default card and substitution icons. */
    @Test
    fun formationPlayerWithoutDrawableAttributesInflates() {
        // A null AttributeSet means no drawable attributes come from a layout, so a non-null
        // substitution drawable can only be the view's default.
        val player = FormationPlayerView(themed, null)
        assertNotNull(player.findViewById<ImageView>(R.id.formationPlayerSubstitutionView).drawable)
    }

    /** A player booked and then sent off with a second yellow shows the yellow-red card, not the booking. */
    @Test
    fun aPlayerSentOffAfterABookingShowsTheSendingOff() {
        val gson = GsonFactory.createGson()
        // The cards go through the core's own Gson, so the type strings map as they do for real
        // data; the booking comes first and the second yellow last.
        val cards = listOf("yellow-card", "yellowred-card").map { gson.fromJson("""{"type": "$it"}""", Card::class.java) }
        // The MatchPlayer constructor is reached by reflection with isAccessible set, so the test
        // can call it whatever its visibility.
        val player = LineupPlayer::class.java.getDeclaredConstructor(MatchPlayer::class.java).apply { isAccessible = true }
            .newInstance(gson.fromJson("""{"name": "A. Striker"}""", MatchPlayer::class.java)).apply { setCards(ArrayList(cards)) }
        val view = FormationPlayerView(themed, null).apply { setPlayer(player) }
        val card = view.findViewById<ImageView>(R.id.formationPlayerCardView).drawable
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells the yellow-red card apart from a plain booking.
        assertEquals(R.drawable.ic_yellow_red_card, shadowOf(card).createdFromResId)
    }

    /** A vertical pager moves its other pages above and below the current one, not beside it. */
    @Test
    fun aVerticalPagerMovesItsPagesVertically() {
        // setup() takes the activity through create, start and resume, so the pager can be
        // attached and laid out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pages = mutableListOf<View>()
        val pager = VerticalViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, page: Any) = view === page
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(container.context).also { pages += it; container.addView(it) }
        }
        // The pager is 200 px high; that height is the distance one page is shifted.
        activity.setContentView(pager, ViewGroup.LayoutParams(100, 200))
        // Idling the main looper runs the pending layout passes before the page is changed.
        shadowOf(Looper.getMainLooper()).idle()
        // With smoothScroll false the pager jumps straight to page 1, so there is no animation to
        // wait for.
        pager.setCurrentItem(1, false)
        // Page 0 sits one page above the current one: one page times a height of 200 gives
        // translationY -200. A sideways transform would leave translationY at 0.
        assertEquals(-200f, pages[0].translationY)
    }

    /** A stream row is on the bus only while it is attached, so a discarded row is not kept by the bus. */
    @Test
    fun aStreamRowLeavesTheBusWhenDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // Inflated without a parent, the row is attached only by setContentView and detached again
        // by removeView.
        val row = LayoutInflater.from(activity).inflate(R.layout.row_news, null) as StreamRowViewNews
        activity.setContentView(row)
        (row.parent as ViewGroup).removeView(row)
        // The test treats a false return as "the row was no longer registered", so detaching must
        // already have taken it off the bus.
        assertFalse(Bus.unregister(row))
    }

    /** Analytics follow the tracking setting, whatever the push setting. */
    @Test
    fun trackingFollowsTheTrackingSettingNotPush() {
        var sessions = 0
        val client = object : ITrackingClient {
            override fun trackEvent(context: Context, eventName: String, parameters: Bundle?) {}
            override fun trackClick(context: Context, eventCategory: String?, eventAction: String?, eventLabel: String?) {}
            override fun trackScreen(context: Context, screenPath: String?) {}
            // Only session starts are counted; the other tracking calls do nothing here.
            override fun startSession() { sessions++ }
        }
        // Each call re-initialises tracking with a fresh configuration and then starts a session
        // through the tracking map, so the second call is judged only by its own settings.
        fun start(tracking: Boolean, push: Boolean) {
            EbAnalyticsTracking.init(RuntimeEnvironment.getApplication(), client, object : IUtilConfiguration {
                override fun isTrackingEnabled() = tracking
                override fun isPushEnabled() = push
                override fun isLocationEnabled() = false
                override fun isDarkModeEnabled() = false
                override fun getApiKey(): String? = null
                override fun getBaseUrl(): String = ""
            })
            EbAnalyticsTracking.getTrackingMap().startSession()
        }

        // Push on and tracking off starts no session; tracking on and push off starts exactly one,
        // which makes the total 1.
        start(tracking = false, push = true)
        assertEquals(0, sessions)
        start(tracking = true, push = false)
        assertEquals(1, sessions)
    }

    /** A stream item's source keeps its id and comment through a parcel. */
    @Test
    fun aStreamSourceKeepsIdAndCommentThroughAParcel() {
        // The id is a JSON string, so the check compares it with "12" as text.
        val source = GsonFactory.createGson().fromJson("""{"id": "12", "comment": "Goal!"}""", AStreamItemSource::class.java)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Parcels.wrap(source), 0)
        // Writing leaves the parcel's position at the end; rewinding to 0 lets the read start at
        // the wrapped source.
        parcel.setDataPosition(0)
        val back: AStreamItemSource = Parcels.unwrap(parcel.readParcelable<android.os.Parcelable>(javaClass.classLoader))
        assertEquals("12", back.getId())
        assertEquals("Goal!", back.getComment())
    }
}
