package com.brandongogetap.stickyheaders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickyLayoutManagerTest {

    private class Header(val title: String) : StickyHeader

    /** Rows of 100 px: a header, 20 rows, a second header, 20 rows. */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
        val items: List<Any> = listOf(Header("A")) + (1..20).map { "a$it" } + Header("B") + (1..20).map { "b$it" }

        override fun getAdapterData(): List<*> = items

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = (items[position] as? Header)?.title ?: items[position].toString()
        }
    }

    /** The text of the view drawn last among those at the given top, where a pinned header draws over the rows. */
    private fun RecyclerView.textAt(top: Int): String =
        (0 until childCount).map { getChildAt(it) }.last { it.top == top }.let { (it as TextView).text.toString() }

    private fun RecyclerView.topChild(): View = (0 until childCount).map { getChildAt(it) }.minBy { it.top }

    @Test
    fun sectionHeaderStaysPinnedUntilTheNextHeaderPushesItOut() {
        val recyclerView = RecyclerView(RuntimeEnvironment.getApplication())
        val adapter = Adapter()
        recyclerView.layoutManager = StickyLayoutManager(recyclerView.context, adapter).apply { elevateHeaders(true) }
        recyclerView.adapter = adapter
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 400, 500)
        assertEquals("A", recyclerView.textAt(0))
        assertEquals(5, recyclerView.childCount)

        // Half into the first section: header A sits over row a3 at the top.
        recyclerView.scrollBy(0, 350)
        assertEquals("A", recyclerView.textAt(0))
        assertEquals("a3", recyclerView.getChildAt(0).let { (it as TextView).text.toString() })

        // Header B (at 2100) is 50 px below the top and pushes A half out.
        recyclerView.scrollBy(0, 1700)
        assertEquals("A", recyclerView.textAt(-50))
        assertEquals("B", recyclerView.textAt(50))

        // Past header B, B is the one pinned.
        recyclerView.scrollBy(0, 450)
        assertEquals("B", recyclerView.textAt(0))

        // Back at the start nothing extra is drawn: header A shows in its own place.
        recyclerView.scrollBy(0, -5000)
        assertEquals("A", (recyclerView.topChild() as TextView).text.toString())
        assertEquals(5, recyclerView.childCount)
    }
}
