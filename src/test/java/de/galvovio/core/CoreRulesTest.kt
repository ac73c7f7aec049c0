package de.galvovio.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.SettingsData.SettingsDataEntry
import de.galvovio.core.network.model.stream.AStreamItemSource
import de.galvovio.core.util.Bus
import de.galvovio.core.util.IUtilConfiguration
import de.galvovio.core.util.gson.GsonFactory
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.util.tracking.ITrackingClient
import de.galvovio.core.view.home.streamRows.StreamRowViewNews
import de.galvovio.core.view.settings.SettingsAdapter
import de.galvovio.core.view.settings.SettingsFragment
import de.galvovio.core.view.viewUtil.genericViews.FormationPlayerView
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
import org.robolectric.annotation.Config

/** The rules the core's views, settings, tracking and parcels rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CoreRulesTest {

    private val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    /** A settings switch tapped twice without a rebind is back where it started. */
    @Test
    fun aSwitchTappedTwiceTogglesBack() {
        val entry = SettingsDataEntry.DEBUG_FORCE_SELFIE
        val adapter = SettingsAdapter(listOf(SettingsFragment.SettingsCategory(R.string.z0,
            listOf(SettingsFragment.SettingsEntry(R.string.z0, entry)))), null)
        val parent = FrameLayout(themed)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).also { adapter.onBindViewHolder(it, 1) }
        val row = holder.itemView.findViewById<View>(R.id.settingsItemContainer)

        row.performClick()
        assertTrue(Data.getSettings().getBooleanSetting(entry))
        row.performClick()
        assertFalse(Data.getSettings().getBooleanSetting(entry))
    }

    /** A formation player from a layout without its drawable attributes keeps the default card and substitution icons. */
    @Test
    fun formationPlayerWithoutDrawableAttributesInflates() {
        val player = FormationPlayerView(themed, null)
        assertNotNull(player.findViewById<ImageView>(R.id.formationPlayerSubstitutionView).drawable)
    }

    /** A stream row is on the bus only while it is attached, so a discarded row is not kept by the bus. */
    @Test
    fun aStreamRowLeavesTheBusWhenDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val row = LayoutInflater.from(activity).inflate(R.layout.row_news, null) as StreamRowViewNews
        activity.setContentView(row)
        (row.parent as ViewGroup).removeView(row)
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
            override fun startSession() { sessions++ }
        }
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

        start(tracking = false, push = true)
        assertEquals(0, sessions)
        start(tracking = true, push = false)
        assertEquals(1, sessions)
    }

    /** A stream item's source keeps its id and comment through a parcel. */
    @Test
    fun aStreamSourceKeepsIdAndCommentThroughAParcel() {
        val source = GsonFactory.createGson().fromJson("""{"id": "12", "comment": "Goal!"}""", AStreamItemSource::class.java)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Parcels.wrap(source), 0)
        parcel.setDataPosition(0)
        val back: AStreamItemSource = Parcels.unwrap(parcel.readParcelable<android.os.Parcelable>(javaClass.classLoader))
        assertEquals("12", back.getId())
        assertEquals("Goal!", back.getComment())
    }
}
