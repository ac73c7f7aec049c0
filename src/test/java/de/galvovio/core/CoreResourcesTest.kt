/*
 * Inflates a table of the core's layouts under Robolectric with a Material Components theme and
 * collects every problem instead of stopping at the first. A layout that throws adds its innermost
 * cause, and each looked-up id that is missing or of the wrong class adds one line. All lines are
 * joined and compared with an empty string, so a failing run lists every problem at once. The
 * second test checks that each styleable array is non-empty and holds only attr resources. It then
 * reads sample values through obtainStyledAttributes to check enum, flag, string, boolean and
 * colour parsing.
 */
package de.galvovio.core

import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The core's resources: the layouts whose views are all framework or library classes inflate, through the names the
 * code uses (capitalised names are aliases of lower-case files), and give each view the code looks up with the class it
 * casts to; the attributes the core's custom views read resolve, with enum values in the order of the code's enums.
 */
@RunWith(RobolectricTestRunner::class)
class CoreResourcesTest {

    /**
     * One view the code finds by id: its id, the name used in messages, and the class the code
     * casts it to.
     */
    private class Looked(val id: Int, val name: String, val type: Class<out View>)
    /**
     * A layout, its name for messages, whether its root is a merge tag, and the views the code
     * looks up in it.
     */
    private class Case(val layout: Int, val name: String, val merge: Boolean, val views: List<Looked>)

    private fun v(id: Int, name: String, type: Class<out View>) = Looked(id, name, type)

    /**
     * Inflation uses a Material Components light theme without an action bar, so that theme
     * attributes the layouts refer to resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)

    @Test
    fun layoutsInflateWithTheViewsTheCodeLooksUp() {
        /**
         * The inflater comes from the themed context, so every inflated view gets that theme.
         */
        val inflater = LayoutInflater.from(context)
        /**
         * Problems accumulate across all cases, so one run reports every broken layout.
         */
        val faults = mutableListOf<String>()
        for (case in cases) {
            val root = try {
                // A merge layout has no root of its own and can only be inflated into a parent
                // with attachToRoot true. It therefore goes into a FrameLayout, which then serves
                // as the root. Other layouts get a parent only for their layout params and are not
                // attached to it.
                if (case.merge) {
                    FrameLayout(context).also { inflater.inflate(case.layout, it, true) }
                } else {
                    inflater.inflate(case.layout, FrameLayout(context), false)
                }
            } catch (e: RuntimeException) {
                // The innermost cause in the chain is recorded, since inflation errors are
                // wrapped; for example, an InflateException around a missing class.
                faults += "${case.name}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
                continue
            }
            // Cases with an empty view list, such as activity_check_in, g, h and row_loading_more,
            // only have to inflate.
            for (view in case.views) {
                // findViewById searches the whole inflated tree, including the FrameLayout that
                // holds a merge layout's children.
                val found = root.findViewById<View>(view.id)
                // A missing view is reported with the class null, and a view of another class with
                // its real class name.
                if (found == null || !view.type.isInstance(found)) {
                    faults += "${case.name}: ${view.name} is a ${found?.javaClass?.name}, the code takes a ${view.type.name}"
                }
            }
        }
        /**
         * Comparing with an empty string puts every collected problem into the assertion message.
         */
        assertEquals("", faults.joinToString("\n"))
        // the compass adapter casts each page title row to a TextView
        assertTrue(inflater.inflate(R.layout.g, FrameLayout(context), false) is TextView)
    }

    @Test
    fun customViewAttributesResolve() {
        // The styleable arrays the custom views read, keyed by the name used as the assertion
        // message.
        val arrays = mapOf(
            "a" to R.styleable.a, "d" to R.styleable.d, "o" to R.styleable.o, "r" to R.styleable.r, "u" to R.styleable.u,
            "x" to R.styleable.x, "B" to R.styleable.B, "N" to R.styleable.N, "b1" to R.styleable.b1, "q1" to R.styleable.q1,
            "EbSASBannerView" to R.styleable.EbSASBannerView, "FormationPlayerView" to R.styleable.FormationPlayerView,
            "LineupPlayerView" to R.styleable.LineupPlayerView, "MatchCarouselItemView" to R.styleable.MatchCarouselItemView,
            "ShapeImageView" to R.styleable.ShapeImageView)
        for ((name, attrs) in arrays) {
            // An empty array, or an entry that is not an attr resource, fails with that
            // styleable's name.
            assertTrue(name, attrs.isNotEmpty())
            for (attr in attrs) assertEquals(name, "attr", context.resources.getResourceTypeName(attr))
        }

        // DateTextView takes the dateFormat value as the DateFormatString ordinal and dateFlags as a bit mask
        read(R.styleable.u, set(R.attr.dateFormat to "FULL_DATE_LINE", R.attr.dateFlags to "today|yesterday")) {
            // FULL_DATE_LINE must resolve to 3, and today|yesterday must be combined by OR into
            // the single integer 3.
            assertEquals(3, it.getInt(R.styleable.u_dateFormat, 0))
            assertEquals(3, it.getInteger(R.styleable.u_dateFlags, 0))
        }
        // ShapeImageView and EbSASBannerView take their enum values as ordinals of Shape and AdType
        read(R.styleable.ShapeImageView, set(R.attr.shape to "circle")) {
            // circle must resolve to 1, the ordinal the Shape enum gives it.
            assertEquals(1, it.getInteger(R.styleable.ShapeImageView_shape, 0))
        }
        read(R.styleable.EbSASBannerView, set(R.attr.adType to "event_end", R.attr.adFormat to "1234", R.attr.master to "true")) {
            // event_end must resolve to 22. adFormat is read back as the string "1234" even though
            // it looks numeric, and master as a boolean.
            assertEquals(22, it.getInt(R.styleable.EbSASBannerView_adType, 0))
            assertEquals("1234", it.getString(R.styleable.EbSASBannerView_adFormat))
            assertTrue(it.getBoolean(R.styleable.EbSASBannerView_master, false))
        }
        // the pitch and the line-up player read their number colours from the same attributes
        read(R.styleable.b1, set(R.attr.numberBackgroundColor to "#ff00ff00")) {
            // The colour comes back as an ARGB int. The literal 0xff00ff00 is a Long above Int's
            // positive range, so toInt() wraps it to the same bits.
            assertEquals(0xff00ff00.toInt(), it.getColor(R.styleable.b1_numberBackgroundColor, 0))
        }
    }

    /**
     * Builds an AttributeSet as a layout would pass it, with each attribute given as its XML text.
     */
    private fun set(vararg values: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { for ((attr, value) in values) addAttribute(attr, value) }.build()

    /**
     * Resolves the styleable against the attribute set and recycles the TypedArray even when a
     * check throws.
     */
    private fun read(styleable: IntArray, attrs: AttributeSet, check: (android.content.res.TypedArray) -> Unit) {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try { check(array) } finally { array.recycle() }
    }

    // N (the app bar's Toolbar) and settings_switch_item (SwitchCompat) are left out until the build's androidx.core R
    // carries ColorStateListItem_android_lStar: both widgets stop with NoSuchFieldError under the API 29 framework aapt.
    private val cases = listOf(
        Case(R.layout.A1, "A1", false, listOf(v(R.id.c5, "c5", AppCompatImageView::class.java), v(R.id.b5, "b5", TextView::class.java), v(R.id.h5, "h5", TextView::class.java))),
        Case(R.layout.activity_check_in, "activity_check_in", false, listOf()),
        Case(R.layout.C1, "C1", true, listOf(v(R.id.v5, "v5", Button::class.java), v(R.id.w5, "w5", WebView::class.java))),
        Case(R.layout.e, "e", false, listOf(v(R.id.g0, "g0", WebView::class.java))),
        Case(R.layout.E0, "E0", false, listOf(v(R.id.N0, "N0", ImageView::class.java), v(R.id.O0, "O0", TextView::class.java))),
        Case(R.layout.E, "E", false, listOf(v(R.id.h4, "h4", SwipeRefreshLayout::class.java), v(R.id.k2, "k2", RecyclerView::class.java), v(R.id.m1, "m1", View::class.java))),
        Case(R.layout.F0, "F0", false, listOf(v(R.id.R1, "R1", RelativeLayout::class.java), v(R.id.T1, "T1", TextView::class.java), v(R.id.S1, "S1", TextView::class.java), v(R.id.U1, "U1", TextView::class.java), v(R.id.V1, "V1", ImageView::class.java), v(R.id.Y1, "Y1", ImageView::class.java), v(R.id.X1, "X1", View::class.java), v(R.id.o0, "o0", LinearLayout::class.java), v(R.id.D1, "D1", TextView::class.java), v(R.id.z5, "z5", LinearLayout::class.java), v(R.id.y5, "y5", ImageView::class.java), v(R.id.F1, "F1", TextView::class.java), v(R.id.l2, "l2", LinearLayout::class.java), v(R.id.E1, "E1", TextView::class.java))),
        Case(R.layout.F, "F", false, listOf(v(R.id.h4, "h4", SwipeRefreshLayout::class.java), v(R.id.d3, "d3", RecyclerView::class.java), v(R.id.m1, "m1", View::class.java))),
        Case(R.layout.fragment_goal_getters, "fragment_goal_getters", false, listOf(v(R.id.e1, "e1", SwipeRefreshLayout::class.java), v(R.id.d1, "d1", RecyclerView::class.java))),
        Case(R.layout.fragment_match_day_activities, "fragment_match_day_activities", false, listOf(v(R.id.swipe_refresh_layout, "swipe_refresh_layout", SwipeRefreshLayout::class.java), v(R.id.recycler_view, "recycler_view", RecyclerView::class.java), v(R.id.loading_view, "loading_view", ProgressBar::class.java), v(R.id.empty_view, "empty_view", TextView::class.java))),
        Case(R.layout.fragment_polls, "fragment_polls", false, listOf(v(R.id.swipeToRefreshContainer, "swipeToRefreshContainer", SwipeRefreshLayout::class.java), v(R.id.recyclerView, "recyclerView", RecyclerView::class.java), v(R.id.networkErrorView, "networkErrorView", TextView::class.java))),
        Case(R.layout.fragment_video_stream, "fragment_video_stream", false, listOf(v(R.id.swipe_refresh_layout, "swipe_refresh_layout", SwipeRefreshLayout::class.java), v(R.id.recycler_view, "recycler_view", RecyclerView::class.java))),
        Case(R.layout.g, "g", false, listOf()),
        Case(R.layout.h, "h", false, listOf()),
        Case(R.layout.H, "H", false, listOf(v(R.id.h4, "h4", SwipeRefreshLayout::class.java), v(R.id.k2, "k2", RecyclerView::class.java))),
        Case(R.layout.i, "i", false, listOf(v(R.id.P, "P", ImageView::class.java), v(R.id.O, "O", TextView::class.java), v(R.id.S, "S", TextView::class.java), v(R.id.M, "M", TextView::class.java), v(R.id.N, "N", ImageView::class.java), v(R.id.Q, "Q", TextView::class.java))),
        Case(R.layout.K, "K", true, listOf(v(R.id.A, "A", ImageButton::class.java), v(R.id.x, "x", ImageButton::class.java), v(R.id.z, "z", ImageButton::class.java), v(R.id.y, "y", ImageButton::class.java), v(R.id.B, "B", ImageButton::class.java))),
        Case(R.layout.L0, "L0", true, listOf(v(R.id.b4, "b4", TextView::class.java), v(R.id.c4, "c4", TextView::class.java), v(R.id.E1, "E1", ImageView::class.java), v(R.id.F1, "F1", ImageView::class.java), v(R.id.n0, "n0", ImageView::class.java), v(R.id.D1, "D1", TextView::class.java), v(R.id.e4, "e4", LinearLayout::class.java), v(R.id.f4, "f4", ImageView::class.java))),
        Case(R.layout.L, "L", false, listOf(v(R.id.M2, "M2", ImageView::class.java))),
        Case(R.layout.m, "m", false, listOf(v(R.id.R, "R", RecyclerView::class.java), v(R.id.m1, "m1", View::class.java), v(R.id.j2, "j2", ProgressBar::class.java))),
        Case(R.layout.M0, "M0", false, listOf(v(R.id.Z3, "Z3", RelativeLayout::class.java), v(R.id.Y3, "Y3", LinearLayout::class.java), v(R.id.a4, "a4", TextView::class.java), v(R.id.W3, "W3", LinearLayout::class.java), v(R.id.X3, "X3", LinearLayout::class.java), v(R.id.d4, "d4", View::class.java))),
        Case(R.layout.notification_net_radio, "notification_net_radio", false, listOf(v(R.id.notification_content, "notification_content", LinearLayout::class.java), v(R.id.notification_play_pause, "notification_play_pause", ImageView::class.java), v(R.id.notification_progress_bar, "notification_progress_bar", ProgressBar::class.java), v(R.id.notification_progress_text, "notification_progress_text", TextView::class.java))),
        Case(R.layout.p, "p", false, listOf(v(R.id.h4, "h4", SwipeRefreshLayout::class.java), v(R.id.k2, "k2", RecyclerView::class.java), v(R.id.m1, "m1", View::class.java))),
        Case(R.layout.r, "r", false, listOf(v(R.id.e1, "e1", SwipeRefreshLayout::class.java), v(R.id.d1, "d1", RecyclerView::class.java))),
        Case(R.layout.r0, "r0", true, listOf(v(R.id.q2, "q2", TextView::class.java), v(R.id.r2, "r2", TextView::class.java), v(R.id.s2, "s2", TextView::class.java))),
        Case(R.layout.row_loading_more, "row_loading_more", false, listOf()),
        Case(R.layout.settings_button_item, "settings_button_item", false, listOf(v(R.id.settingsItemContainer, "settingsItemContainer", LinearLayout::class.java), v(R.id.settingsItemContent, "settingsItemContent", LinearLayout::class.java), v(R.id.settingsItemTitle, "settingsItemTitle", TextView::class.java), v(R.id.settingsItemSubtitle, "settingsItemSubtitle", TextView::class.java), v(R.id.settingsItemSeparator, "settingsItemSeparator", View::class.java))),
        Case(R.layout.settings_category_item, "settings_category_item", false, listOf(v(R.id.settingsCategoryTitle, "settingsCategoryTitle", TextView::class.java))),
        Case(R.layout.settings_radio_button_item, "settings_radio_button_item", false, listOf(v(R.id.settingsItemContainer, "settingsItemContainer", LinearLayout::class.java), v(R.id.settingsItemContent, "settingsItemContent", LinearLayout::class.java), v(R.id.settingsItemTitle, "settingsItemTitle", TextView::class.java), v(R.id.settingsItemRadioButton, "settingsItemRadioButton", AppCompatRadioButton::class.java), v(R.id.settingsItemSeparator, "settingsItemSeparator", View::class.java))),
        Case(R.layout.t, "t", false, listOf(v(R.id.e1, "e1", SwipeRefreshLayout::class.java), v(R.id.d1, "d1", RecyclerView::class.java))),
        Case(R.layout.t0, "t0", false, listOf(v(R.id.P, "P", ImageView::class.java), v(R.id.O, "O", TextView::class.java), v(R.id.S, "S", TextView::class.java), v(R.id.M, "M", TextView::class.java), v(R.id.N, "N", ImageView::class.java))),
        Case(R.layout.u, "u", false, listOf(v(R.id.e1, "e1", SwipeRefreshLayout::class.java), v(R.id.d1, "d1", RecyclerView::class.java))),
        Case(R.layout.U, "U", false, listOf(v(R.id.H0, "H0", LinearLayout::class.java), v(R.id.I0, "I0", LinearLayout::class.java))),
        Case(R.layout.v, "v", false, listOf(v(R.id.b1, "b1", FrameLayout::class.java), v(R.id.c1, "c1", TextView::class.java))),
        Case(R.layout.view_horizontal_stats, "view_horizontal_stats", true, listOf(v(R.id.horizontalStatsHeaderText, "horizontalStatsHeaderText", TextView::class.java), v(R.id.horizontalStatsFirstTeamValue, "horizontalStatsFirstTeamValue", TextView::class.java), v(R.id.horizontalStatsFirstTeamPercent, "horizontalStatsFirstTeamPercent", TextView::class.java), v(R.id.horizontalStatsProgress, "horizontalStatsProgress", ProgressBar::class.java), v(R.id.horizontalStatsSecondTeamPercent, "horizontalStatsSecondTeamPercent", TextView::class.java), v(R.id.horizontalStatsSecondTeamValue, "horizontalStatsSecondTeamValue", TextView::class.java))),
        Case(R.layout.w0, "w0", false, listOf(v(R.id.Q1, "Q1", TextView::class.java))),
        Case(R.layout.x0, "x0", false, listOf(v(R.id.B4, "B4", ImageView::class.java))),
        Case(R.layout.y, "y", false, listOf(v(R.id.h4, "h4", SwipeRefreshLayout::class.java), v(R.id.k2, "k2", RecyclerView::class.java), v(R.id.m1, "m1", View::class.java), v(R.id.y1, "y1", View::class.java))),
        Case(R.layout.y0, "y0", false, listOf(v(R.id.W1, "W1", LinearLayout::class.java), v(R.id.V1, "V1", ImageView::class.java), v(R.id.T1, "T1", TextView::class.java), v(R.id.S1, "S1", TextView::class.java), v(R.id.U1, "U1", TextView::class.java))),
        Case(R.layout.z, "z", false, listOf(v(R.id.j1, "j1", RecyclerView::class.java))),
        Case(R.layout.z0, "z0", false, listOf(v(R.id.b2, "b2", TextView::class.java), v(R.id.a2, "a2", TextView::class.java), v(R.id.Z1, "Z1", ProgressBar::class.java))),
    )
}
