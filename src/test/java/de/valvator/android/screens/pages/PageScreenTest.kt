/*
 * Launches the started app's main screen and goes straight to a page destination, with a page
 * handle, a title string and an ad placement. It then waits until the page fragment's list has
 * bound a row. It checks that the title shows above the list, that the list holds one item, and
 * what HTML that item's WebView was given. The servers the harness starts are closed after each
 * test.
 */
package de.valvator.android.screens.pages

import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.AppHarness.texts
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.databinding.FragmentPageBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class PageScreenTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** The imprint (the More menu's entry in English) shows its title and its heading and text merged into one page text. */
    @Test
    fun imprintShowsItsText() {
        val main = AppHarness.launchMain().get()
        main.navController.navigate(
            MainGraphDirections.pageAction("bvb_imprint_EN", R.string.imprint, AdPlacement.IMPRINT_INTERSTITIAL_BANNER)
        )
        // The block gives null until the page's list has at least one child row, and the !! fails
        // the test if no row came within 10_000 ms.
        val list = runUntil(10_000) {
            (main.currentFragment as? PageFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount > 0 }
        }!!
        assertTrue(main.getString(R.string.imprint) in texts(main.currentFragment!!.requireView()))
        // the list starts below the page's title
        val page = DataBindingUtil.getBinding<FragmentPageBinding>(main.currentFragment!!.requireView())!!
        // getLocationInWindow fills x and y, and index 1 keeps the top edge, so title and top are
        // the window y positions of the title view and of the list.
        val (title, top) = listOf(page.emptyText, list).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // For example, a title at y 100 that is 40 high ends at 140, so the list's top must be 140
        // or more.
        assertTrue(title + page.emptyText.height <= top)
        // One item only: the heading and the text arrive as a single page entry, not as two rows.
        assertEquals(1, list.adapter!!.itemCount)
        // single() fails when the list holds no WebView or more than one; the shadow keeps the
        // data of the last loadDataWithBaseURL call.
        val html = shadowOf(list.findViewsOf(WebView::class.java).single()).lastLoadDataWithBaseURL.data
        assertEquals("<h1>Imprint</h1><p>Home FC, Stadium Road 1, 12345 Hometown</p>", html)
    }
}
