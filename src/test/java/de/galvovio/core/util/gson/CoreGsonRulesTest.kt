/*
 * Checks the core's Gson setup on date-times and stream items. A date-time must parse with or
 * without millis or seconds, turn an empty string into null and throw on text it cannot read.
 * Stream items must get the payload that matches their type, whether it is read from "source" or
 * from the item itself, and must write that payload back out as "source" so that it survives a
 * round trip.
 */
package de.galvovio.core.util.gson

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.network.model.stream.StreamItemModel.StreamItemType
import de.galvovio.core.network.model.stream.StreamResponse
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Gson rules the core's data rests on: its date-times and its stream items. */
@RunWith(RobolectricTestRunner::class)
class CoreGsonRulesTest {

    private val gson = GsonFactory.createGson()

    /**
     * The result is nullable because an empty string parses to null.
     */
    private fun dateTime(json: String): DateTime? = gson.fromJson(json, DateTime::class.java)

    @Test
    fun dateTimesParseWithOrWithoutMillisAndEmptyIsNull() {
        // 15:30 at +02:00 is 13:30 UTC, so all three inputs below must give the same instant in
        // millis.
        val expected = DateTime(2026, 8, 15, 13, 30, DateTimeZone.UTC).millis
        assertEquals(expected, dateTime("\"2026-08-15T15:30:00.000+02:00\"")!!.millis)
        assertEquals(expected, dateTime("\"2026-08-15T15:30:00+02:00\"")!!.millis)
        // Here there are no seconds and a Z zone, and the same instant is still expected.
        assertEquals(expected, dateTime("\"2026-08-15T13:30Z\"")!!.millis)
        assertNull(dateTime("\"\""))
        // Text that is not a date throws JsonSyntaxException instead of quietly giving null.
        assertThrows(JsonSyntaxException::class.java) { dateTime("\"next saturday\"") }
    }

    @Test
    fun eachStreamItemGetsThePayloadOfItsType() {
        val response = gson.fromJson(
            """{"data": [
              {"id": "1", "type": "TWEET", "published_at": "2026-08-22T15:40:00Z", "account": {"username": "club"},
               "source": {"id": "t-1", "text": "What a start"}},
              {"id": "2", "type": "COMMENT", "comment": "Kick-off!", "title": "Start"},
              {"id": "3", "type": "GALLERY", "source": {"id": "44", "title": "Match photos"}},
              {"id": "4", "type": "VIDEO", "source": "not an object"},
              {"id": "5", "type": "SOMETHING_NEW", "source": {"id": "x"}}
            ]}""", StreamResponse::class.java)
        // The items keep the order of the JSON array, so each index below is the item with id one
        // higher.
        val items = response.data

        assertEquals(StreamItemType.TWEET, items[0].type)
        assertEquals("t-1", items[0].twitterPayload?.getId())
        assertEquals("club", items[0].accountUsername)
        assertEquals(DateTime(2026, 8, 22, 15, 40, DateTimeZone.UTC).millis, items[0].publishedAt!!.millis)
        // A comment without a source is read from the item itself.
        assertEquals("Kick-off!", items[1].commentPayload?.getComment())
        // A gallery takes its id from its payload.
        assertEquals("44", items[2].id)
        assertEquals("Match photos", items[2].galleryPayload?.title)
        // A source that is no object, or an unknown type, leaves the item without a payload.
        assertNull(items[3].videoPayload)
        // An unknown type string is read as a null type rather than failing the whole response.
        assertNull(items[4].type)
    }

    @Test
    fun aStreamItemIsWrittenWithItsPayloadAsSource() {
        val item = gson.fromJson(
            """{"id": "1", "type": "TWEET", "source": {"id": "t-1", "text": "What a start"}}""",
            StreamItemModel::class.java)

        // The output is parsed back into a JSON tree, so its raw keys can be checked and not only
        // the re-read model.
        val json = JsonParser.parseString(gson.toJson(item)).asJsonObject

        assertEquals("TWEET", json["type"].asString)
        assertEquals("t-1", json.getAsJsonObject("source")["id"].asString)
        // Reading the written tree back must restore the tweet payload, which closes the round
        // trip.
        val again = gson.fromJson(json, StreamItemModel::class.java)
        assertEquals("t-1", again.twitterPayload?.getId())
    }
}
