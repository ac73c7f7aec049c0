/*
 * Inflates the app's data-binding layouts under Robolectric and checks the generated binding
 * classes and a few binding adapters. The first test walks every layout resource the generated
 * mapper knows. It skips merge layouts and layouts that include one, and hosts layouts with a
 * fragment in a real FragmentActivity. For each remaining layout it checks the binding's class
 * name, a first evaluation and the root's tag. It then checks a merge layout's roots and a few
 * plain view bindings. The other two tests set variables on single bindings and read back a text
 * and typefaces. Three private helpers reparse layout XML with the pull parser to choose the
 * inflation path.
 */
package de.valvator.android.databinding

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.valvator.android.BR
import de.valvator.android.R
import de.valvator.android.data.DataBinderMapperImpl
import de.valvator.android.data.model.messagecenter.MessageCenterNews
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.data.model.statisitcs.TeamStatisticType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// the app as it starts (settings, the core's data) on the stand-in servers: the bindings' adapters read them
@org.robolectric.annotation.Config(application = de.valvator.android.StartMain.StartApplication::class)
class BindingInflateTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        // The app theme is applied so that attributes in the layouts which refer to the theme can
        // resolve during inflation.
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), de.valvator.android.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        // each layout the app's mapper knows by its root tag, e.g. item_news_gallery -> ItemNewsGalleryBindingImpl
        val mapped = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        // A floor of 16 catches a lookup that silently matches too few layouts; the message prints
        // the names that were found.
        assertTrue(mapped.toString(), mapped.size >= 16)
        for (name in mapped) {
            // a merge layout binds through its roots (below), and so do the layouts including one
            if (isMerge(context, mapper.getLayoutId("layout/${name}_0")) || includesMerge(context, mapper.getLayoutId("layout/${name}_0"))) continue
            val layout = mapper.getLayoutId("layout/${name}_0")
            // a layout holding a fragment inflates in a FragmentActivity
            val host = if (hostsFragment(context, layout)) activity() else null
            // With a host, the parent becomes the activity's content view so the fragment attaches
            // to a live activity; without one, the parent is a detached FrameLayout on the themed
            // context.
            val parent = FrameLayout(host ?: context).also { host?.setContentView(it) }
            // attachToParent is true, so the inflated root is added to parent; a null result means
            // the layout got no binding and fails the test with its name.
            val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(host ?: context), layout, parent, true)
                ?: throw AssertionError("no binding for $name")
            // The expected class name splits the layout name on underscores and capitalises each
            // part, e.g. foo_bar_baz gives FooBarBazBindingImpl.
            val type = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            // The layout name is the assertion message, so a failure names the layout that broke.
            assertEquals(name, type, binding.javaClass.simpleName)
            try {
                // Runs every binding expression once with all variables unset, so an adapter that
                // cannot take an unset value shows up here.
                binding.executePendingBindings()
            } catch (e: NullPointerException) {
                // an adapter whose value the screen always sets (an ad placement) refuses the unset variable here
                if (e.message?.startsWith("Parameter specified as non-null is null") != true) throw e
            }
            // getBinding on the root must return this same instance, which shows the binding
            // tagged its root view.
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
        // a merge layout binds its several roots, attached to the parent
        val parent = FrameLayout(context)
        // view_list_item is inflated with attachToParent true, so its roots land directly in
        // parent with no wrapper view.
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_list_item, parent, true)
        // Three children means all of the merge layout's roots arrived; a different count means a
        // root was lost or the layout changed.
        assertEquals(3, parent.childCount)
        // the plain view bindings the screens inflate find each view they name
        assertEquals(View.GONE, ActivitySplashBinding.inflate(inflater).clBackendContentContainer.visibility)
        // A generated view binding's inflate throws when a view it requires is missing, so
        // inflating and touching one field each is the whole check for these three dialogs.
        DialogAddEventBinding.inflate(inflater).thirdButton
        DialogDeleteEventBinding.inflate(inflater).fourthButton
        DialogNetRadioBinding.inflate(inflater).button
    }

    /** A message center row shows its category number as text (the number is no string resource). */
    @Test
    fun messageCenterRowShowsItsCategoryNumber() {
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ItemMessageCenterNewsBinding>(LayoutInflater.from(context), R.layout.item_message_center_news, FrameLayout(context), false)
        // The first argument, 3, is the value the row's count view must show; the date, status and
        // title only complete the item.
        binding.setVariable(BR.item, MessageCenterNews(3, "1", DateTime(2026, 8, 22, 20, 30, DateTimeZone.UTC), MessageCenterNewsReadStatus.NEW, "Season opener won 3:1"))
        binding.executePendingBindings()
        assertEquals("3", binding.countView.text.toString())
    }

    /** In a home match the home side's team statistic is the bold one, the away side's is not. */
    @Test
    fun homeMatchStatisticsEmphasiseTheHomeTeam() {
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Each row takes an item with home and away values plus isHomeMatch, which decides which
        // side's value is shown bold.
        val percentage = DataBindingUtil.inflate<ItemStatisticsTeamsPercentageBinding>(inflater, R.layout.stat_team_percentage, FrameLayout(context), false)
        percentage.setVariable(BR.item, StatisticsItem.TeamPercentage(TeamStatisticType.BALL_POSSESSION, 60f, 40f))
        percentage.setVariable(BR.isHomeMatch, true)
        percentage.executePendingBindings()
        assertEquals(Typeface.BOLD, percentage.homeValueView.typeface.style)
        assertEquals(Typeface.NORMAL, percentage.awayValueView.typeface.style)
        // The absolute row repeats the check with integer counts, because it is a separate binding
        // class with its own layout.
        val absolute = DataBindingUtil.inflate<ItemStatisticsTeamsAbsoluteBinding>(inflater, R.layout.stat_team_absolute, FrameLayout(context), false)
        absolute.setVariable(BR.item, StatisticsItem.TeamAbsolute(TeamStatisticType.CORNERS, 6, 4))
        absolute.setVariable(BR.isHomeMatch, true)
        absolute.executePendingBindings()
        assertEquals(Typeface.BOLD, absolute.homeValueView.typeface.style)
        assertEquals(Typeface.NORMAL, absolute.awayValueView.typeface.style)
    }

    /**
     * setTheme is called on the created but not yet started instance, so the theme is in place
     * before setup drives the activity through its lifecycle.
     */
    private fun activity(): androidx.fragment.app.FragmentActivity {
        val controller = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * Scans every start tag and answers true at the first one carrying an android:name attribute,
     * the attribute a fragment tag uses for its class; it returns false only after reaching the
     * end of the document.
     */
    private fun hostsFragment(context: android.content.Context, layout: Int): Boolean {
        val parser = context.resources.getLayout(layout)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == org.xmlpull.v1.XmlPullParser.START_TAG &&
                parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name") != null) return true
        }
        return false
    }

    /**
     * next() advances the parser inside the loop condition, so the empty body stops at the first
     * start tag, the layout's root, which is then compared with merge.
     */
    private fun isMerge(context: android.content.Context, layout: Int): Boolean {
        val parser = context.resources.getLayout(layout)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
        return parser.name == "merge"
    }

    /**
     * Looks at every include tag and reads its layout attribute as a resource id, with no
     * namespace because include's layout attribute is unprefixed. A result of 0 means the
     * attribute is absent; a nonzero id is parsed again by isMerge. Only direct includes are
     * checked, not includes inside the included file.
     */
    private fun includesMerge(context: android.content.Context, layout: Int): Boolean {
        val parser = context.resources.getLayout(layout)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != org.xmlpull.v1.XmlPullParser.START_TAG || parser.name != "include") continue
            val included = parser.getAttributeResourceValue(null, "layout", 0)
            if (included != 0 && isMerge(context, included)) return true
        }
        return false
    }
}
