package de.galvovio.core.view.home.streamRows

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.gson.GsonFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StreamRowViewCommentTest {

    /** Parses a stream item as the core's network does and binds it to the comment row. */
    private fun row(json: String): StreamRowViewComment {
        val item = GsonFactory.createGson().fromJson(json, StreamItemModel::class.java)
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.row_comment, null) as StreamRowViewComment
        return row.apply { bindData(item) }
    }

    private fun StreamRowViewComment.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun StreamRowViewComment.visibility(id: Int) = findViewById<View>(id).visibility

    /** A match comment shows its title, the minute with an apostrophe and the comment below. */
    @Test
    fun commentShowsTitleMinuteAndComment() {
        val row = row("""{"id":"1","type":"COMMENT","comment":"Kick-off!","source":{"title":"Start","comment":"Kick-off!","minutes_elapsed":45}}""")
        assertEquals("Start", row.text(R.id.stream_item_comment_description))
        assertEquals("45'", row.text(R.id.stream_item_media_minute))
        assertEquals(View.VISIBLE, row.visibility(R.id.stream_item_media_minute))
        assertEquals(View.VISIBLE, row.visibility(R.id.f3))
        assertEquals("Kick-off!", row.text(R.id.e3))
    }

    /** An item whose comment repeats its payload's shows it once, as text; no match minute, no minute view. */
    @Test
    fun repeatedCommentIsShownOnceAndNoMinuteOutsideMatchEvents() {
        val row = row("""{"id":"2","type":"LINE_UP_COMPLETE","comment":"Line-ups are out","source":{"id":"5","comment":"Line-ups are out"}}""")
        assertEquals("Line-ups are out", row.text(R.id.stream_item_comment_description))
        assertEquals(View.GONE, row.visibility(R.id.f3))
        assertEquals(View.GONE, row.visibility(R.id.stream_item_media_minute))
    }
}
