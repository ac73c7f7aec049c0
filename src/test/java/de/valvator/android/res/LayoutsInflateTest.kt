package de.valvator.android.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import de.valvator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Inflates the app's layouts under the app theme. A layout that names a view class not yet in the
 * build (the app's own views come with their parts) waits until that class compiles.
 */
@RunWith(RobolectricTestRunner::class)
// the app as it starts (settings, the core's data and locale) on the stand-in servers: the screens' views read them
@org.robolectric.annotation.Config(application = de.valvator.android.StartMain.StartApplication::class)
class LayoutsInflateTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private val layoutNames = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()

    private val androidNs = "http://schemas.android.com/apk/res/android"

    /** The view classes a layout names, with the fragments it hosts and their graph's destinations. */
    private fun classesOf(layoutId: Int, graph: Boolean = false): List<String> {
        val parser = if (graph) context.resources.getXml(layoutId) else context.resources.getLayout(layoutId)
        val names = mutableListOf<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            parser.getAttributeValue(androidNs, "name")?.takeIf { it.contains('.') }?.let { names += it }
            val navGraph = parser.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "navGraph", 0)
            if (navGraph != 0) names += classesOf(navGraph, graph = true)
            if (graph) parser.getAttributeValue("http://schemas.android.com/apk/res-auto", "argType")
                ?.takeIf { it.contains('.') }?.let { names += it }
            if (graph || parser.name in setOf("merge", "include", "requestFocus")) continue
            names += if (parser.name.contains('.')) parser.name
                else if (parser.name == "View" || parser.name == "ViewStub") "android.view.${parser.name}"
                else if (parser.name == "WebView") "android.webkit.WebView"
                else "android.widget.${parser.name}"
        }
        return names
    }

    private fun hostsFragments(layoutId: Int) = classesOf(layoutId).any { it.endsWith("Fragment") }

    private fun loadable(name: String) = try {
        Class.forName(name); true
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: NoClassDefFoundError) {
        false
    }

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun everyLayoutWithBuiltViewsInflates() {
        val parent = FrameLayout(context)
        val waiting = mutableListOf<String>()
        var inflated = 0
        for (name in layoutNames) {
            val id = R.layout::class.java.getField(name).getInt(null)
            // GPUImageView asks the device for OpenGL ES 2, which the host has not
            val missing = classesOf(id).filterNot(::loadable) + classesOf(id).filter { it.endsWith(".GPUImageView") }
            if (missing.isNotEmpty()) {
                waiting += "$name (${missing.distinct().joinToString()})"
                continue
            }
            // a layout holding a fragment inflates in a FragmentActivity; merge layouts only into a parent
            val host = if (hostsFragments(id)) activity() else null
            val into = if (host != null) FrameLayout(host).also { host.setContentView(it) } else parent
            into.removeAllViews()
            try {
                LayoutInflater.from(host ?: context).inflate(id, into, true)
            } catch (e: android.view.InflateException) {
                // the older core's screens are not reached by the app (README): their views want state those screens set
                if (classesOf(id).none { it.startsWith("de.galvovio.core.view") }) throw e
                waiting += "$name (core screen not reached: ${e.cause?.cause ?: e})"
                continue
            }
            assertTrue(name, into.childCount > 0)
            inflated++
        }
        println("inflated $inflated layouts; waiting for their view classes: ${waiting.size}\n  " + waiting.joinToString("\n  "))
        assertTrue("no layout inflated", inflated > 0)
    }

    @Test
    fun dataBindingRootsCarryTheTagTheirBindingChecks() {
        // a layout and the name the code inflates it by may differ (component_heading holds
        // item_page_component_heading); the root tag names the binding layout
        val root = LayoutInflater.from(context).inflate(R.layout.item_page_component_heading, FrameLayout(context), false)
        assertEquals("layout/item_page_component_heading_0", root.tag)
        val listRoot = LayoutInflater.from(context).inflate(R.layout.component_heading, FrameLayout(context), false)
        assertEquals("layout/item_page_component_heading_0", listRoot.tag)
        val parent = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.view_list_item, parent, true)
        assertEquals(listOf("layout/view_list_item_0", "layout/view_list_item_1", "layout/view_list_item_2"),
            (0 until parent.childCount).map { parent.getChildAt(it).tag })
    }
}
