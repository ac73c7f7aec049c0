/*
 * Reads the compiled navigation graphs through Resources into a Graph and checks the references
 * and arguments the code depends on. read walks each graph's XML once, with a stack of open
 * elements so that each argument is credited to its enclosing destination and arguments under an
 * action are ignored. The first test resolves every start destination and action target within its
 * own graph. The second compares the argument lists of the global actions' targets with those the
 * Directions classes use. The third checks the fixed ids that deep links and notifications
 * navigate to.
 */
package de.valvator.android.res

import android.content.res.XmlResourceParser
import de.valvator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/**
 * Resolves the navigation graphs through Resources: every start destination and action target is a
 * destination of the graph, and the destinations the code names carry the arguments its Directions
 * and Args classes put and read. (NavInflater also loads each argument's class, which come with the
 * app's parts.)
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphsTest {

    private val res = RuntimeEnvironment.getApplication().resources
    private val androidNs = "http://schemas.android.com/apk/res/android"
    private val appNs = "http://schemas.android.com/apk/res-auto"

    /**
     * destinations maps each destination id, nested navigation elements included, to its argument
     * names in document order; targets maps each action id to its destination id; refs holds every
     * startDestination and action target still to be resolved.
     */
    private class Graph(val destinations: Map<Int, List<String>>, val targets: Map<Int, Int>, val refs: List<Int>)

    /**
     * Linked maps keep document order, so the argument lists can be compared position by position
     * in the second test.
     */
    private fun read(graphId: Int): Graph {
        val parser: XmlResourceParser = res.getXml(graphId)
        val destinations = linkedMapOf<Int, MutableList<String>>()
        val targets = linkedMapOf<Int, Int>()
        val refs = mutableListOf<Int>()
        /**
         * Holds the id of each open destination, or 0 for an open action or argument. Inside
         * fragment A's action the stack ends [A, 0], so the action's argument is dropped; directly
         * under A it ends with A, and the name goes into A's list.
         */
        val open = ArrayDeque<Int>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    val id = parser.getAttributeResourceValue(androidNs, "id", 0)
                    when (parser.name) {
                        "navigation", "fragment", "dialog", "activity" -> {
                            // The message names the graph by its resource entry, so a failure
                            // points to the file.
                            assertTrue("destination without id in ${res.getResourceEntryName(graphId)}", id != 0)
                            if (parser.name != "navigation") assertTrue(parser.getAttributeValue(androidNs, "name").isNotEmpty())
                            destinations[id] = mutableListOf()
                            // A startDestination on any navigation element, root or nested, is
                            // queued for resolving; 0 means the attribute is absent.
                            parser.getAttributeResourceValue(appNs, "startDestination", 0).takeIf { it != 0 }?.let { refs += it }
                            open.addLast(id)
                        }
                        "action" -> {
                            // An action without a destination yields 0. The line at 334 forbids 0
                            // as a destination id, so that reference cannot resolve and the first
                            // test fails on it.
                            val target = parser.getAttributeResourceValue(appNs, "destination", 0)
                            targets[id] = target
                            refs += target
                        }
                        // an action's own argument defaults are not the destination's arguments
                        "argument" -> if (open.last() != 0) destinations.getValue(open.last()) += parser.getAttributeValue(androidNs, "name")
                    }
                    // The 0 pushed here is popped by the element's END_TAG, which keeps an
                    // action's own arguments away from the destination.
                    if (parser.name == "action" || parser.name == "argument") open.addLast(0)
                }
                XmlPullParser.END_TAG -> open.removeLast()
            }
        }
        return Graph(destinations, targets, refs)
    }

    @Test
    fun everyReferenceResolvesToADestination() {
        // Each graph is read separately, so a reference has to resolve inside its own graph, not
        // in the other one.
        for (graphId in listOf(R.navigation.graph_nav, R.navigation.home_nav_graph)) {
            val graph = read(graphId)
            for (ref in graph.refs) {
                assertTrue("${res.getResourceEntryName(graphId)}: ${res.getResourceEntryName(ref)} is no destination",
                    ref in graph.destinations)
            }
        }
    }

    @Test
    fun globalActionsReachDestinationsWithTheDirectionsArguments() {
        val graph = read(R.navigation.graph_nav)
        // The names are listed in the order the graph declares them, because assertEquals compares
        // ordered lists.
        val expected = mapOf(
            R.id.action_global_homeFragment to listOf("homePage", "source", "urlScheme"),
            R.id.action_global_newsDetailsFragment to listOf("newsId", "adPlacement", "source", "urlScheme"),
            R.id.action_global_pageFragment to listOf("pageHandle", "titleRes", "adPlacement"),
            R.id.action_global_playerDetailsFragment to listOf("useDarkTheme", "playerId", "tournamentId"),
            R.id.action_global_bubbleContentFragment to listOf("bubble"),
            R.id.action_global_youTubeVideoFragment to listOf("videoUrl", "adPlacement"),
            R.id.action_global_zoomImageActivity to listOf("imageUrls", "selectedImageUrl"),
            R.id.action_global_matchCenterFragment to
                listOf("matchId", "isPastMatch", "tournamentId", "isNextMatch", "isScheduled", "selectedPage"),
        )
        for ((action, args) in expected) {
            // getValue at the next line throws if an action targets an id that is not a
            // destination.
            val target = graph.targets[action] ?: error("no action ${res.getResourceEntryName(action)}")
            assertEquals(res.getResourceEntryName(action), args, graph.destinations.getValue(target))
        }
    }

    @Test
    fun deepLinkAndNotificationTargetsAreInTheirGraphs() {
        // DeepLinkActivity builds on graph_nav, the notifications on home_nav_graph
        val main = read(R.navigation.graph_nav)
        // The two graphs name news details differently: newsDetailsFragment here,
        // news_details_fragment in home_nav_graph.
        assertTrue(R.id.home_fragment in main.destinations && R.id.newsDetailsFragment in main.destinations)
        val home = read(R.navigation.home_nav_graph)
        assertTrue(R.id.home_fragment in home.destinations && R.id.news_details_fragment in home.destinations)
        assertEquals(R.id.privacyFragment, main.targets[R.id.action_privacyDialog_to_privacy])
    }
}
