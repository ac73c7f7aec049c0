/*
 * Downloads the user's inbox and turns the server's JSON into PushwizeInboxItem objects. buildUri
 * and baseUri form the request address from the inbox base URL plus the device secret, only HTTP
 * 200 is accepted, and getResultForSuccess parses the body. Parsing streams through one
 * JsonReader: the top-level array is walked item by item, and parseInboxItem hands dates, URLs and
 * the extra map to small helpers that read the field's value from that shared reader. This call
 * neither sets nor clears the dirty-data flag.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

internal class PushwizeDownloadInboxApiCall(context: Context, preferences: PushwizeGlobalPreferences) :
    PushwizeApiCall<List<PushwizeInboxItem>>(context, preferences) {
    @Throws(IOException::class)
    override fun getResultForSuccess(responseBody: String): List<PushwizeInboxItem>? {
        // An empty body yields null rather than an empty list, while a body of [] yields an empty
        // list. Any other body must be a JSON array of objects, or the reader throws.
        if (responseBody.isEmpty()) {
            return null
        }

        val inboxItems: MutableList<PushwizeInboxItem> = ArrayList()

        val reader = JsonReader(StringReader(responseBody))

        reader.beginArray()
        while (reader.hasNext()) {
            val inboxItem = parseInboxItem(reader)
            inboxItems.add(inboxItem)
        }
        reader.endArray()

        return inboxItems
    }

    /**
     * Reads the next value as a string and parses it with the caller's formatter. A failure is
     * logged and returns null, so the caller keeps the item's current field. Because parse(String)
     * reads only from the start of the text, anything after the seconds, such as fractional
     * seconds or a zone suffix, is ignored.
     */
    private fun parseDate(jsonReader: JsonReader, dateFormat: SimpleDateFormat): Date? {
        val expirationDateString = jsonReader.nextString()
        try {
            return dateFormat.parse(expirationDateString)
        } catch (e: ParseException) {
            Log.e("Pushwize", "Failed to parse expiry for inbox item.", e)
            return null
        }
    }

    private fun parseExtraData(jsonReader: JsonReader): Map<String, Serializable> {
        val extra: MutableMap<String, Serializable> = HashMap()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val key = jsonReader.nextName()
            var value: Serializable? = null
            // Numbers are tried as a long first, so 42 is stored as Long 42. For 3.5, nextLong
            // throws NumberFormatException without advancing, and the same token is then read with
            // nextDouble, giving Double 3.5.
            if (jsonReader.peek() == JsonToken.NUMBER) {
                try {
                    value = jsonReader.nextLong()
                } catch (e: NumberFormatException) {
                    Log.e("Pushwize", "Got numeric value as extra data, but cannot convert to long value.")
                }

                if (value == null) {
                    try {
                        value = jsonReader.nextDouble()
                    } catch (e: NumberFormatException) {
                        Log.e("Pushwize", "Got numeric value as extra data, but cannot convert to double value.")
                    }
                }
            } else {
                // Every token that is not a number is read with nextString, so the map holds only
                // Long, Double or String values.
                value = jsonReader.nextString()
            }

            // A key whose number could be read as neither type is left out of the map. A repeated
            // key keeps its last value.
            if (value != null) {
                extra[key] = value
            }
        }

        jsonReader.endObject()
        return extra
    }

    private fun parseInboxItem(jsonReader: JsonReader): PushwizeInboxItem {
        // A fresh formatter is created per item and shared by the expiry and timestamp fields,
        // because SimpleDateFormat holds mutable parsing state. The pattern has no zone, so times
        // are read in the device's default time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)

        // Fields missing from the JSON keep whatever PushwizeInboxItem sets by default. For URL
        // and date keys, a value that yields null also leaves the earlier value in place.
        val inboxItem = PushwizeInboxItem()
        jsonReader.beginObject()

        while (jsonReader.hasNext()) {
            // Unrecognised keys go to skipValue, which also consumes nested objects or arrays, so
            // extra server fields do not break parsing.
            when (jsonReader.nextName()) {
                KEY_INBOX_ITEM_EXTRACTED -> {
                    val extractedUrl = parseUrl(jsonReader)
                    if (extractedUrl != null) {
                        inboxItem.extractedUrl = extractedUrl
                    }
                }

                KEY_INBOX_ITEM_EXTRA -> inboxItem.extra = parseExtraData(jsonReader)

                KEY_INBOX_ITEM_EXPIRY -> {
                    val expirationDate = parseDate(jsonReader, dateFormat)
                    if (expirationDate != null) {
                        inboxItem.expiry = expirationDate
                    }
                }

                KEY_INBOX_ITEM_FORMAT -> {
                    val format = jsonReader.nextString()
                    inboxItem.format = PushwizeInboxItemFormat.parse(format)
                }

                KEY_INBOX_ITEM_ICON -> {
                    val iconUrl = parseUrl(jsonReader)
                    if (iconUrl != null) {
                        inboxItem.iconUrl = iconUrl
                    }
                }

                // The request id comes from the JSON key "id".
                KEY_INBOX_ITEM_REQUEST_ID -> inboxItem.requestId = jsonReader.nextLong()

                KEY_INBOX_ITEM_RETAIN -> inboxItem.isRetain = jsonReader.nextBoolean()

                KEY_INBOX_ITEM_POPUP -> inboxItem.isPopup = jsonReader.nextBoolean()

                KEY_INBOX_ITEM_PRIORITY -> {
                    val priority = jsonReader.nextString()
                    inboxItem.priority = PushwizeInboxItemPriority.parse(priority)
                }

                KEY_INBOX_ITEM_TITLE -> inboxItem.title = jsonReader.nextString()

                KEY_INBOX_ITEM_TEXT -> inboxItem.text = jsonReader.nextString()

                KEY_INBOX_ITEM_TIMESTAMP -> {
                    val timestamp = parseDate(jsonReader, dateFormat)
                    if (timestamp != null) {
                        inboxItem.timestamp = timestamp
                    }
                }

                KEY_INBOX_ITEM_ZIP -> {
                    val zipUrl = parseUrl(jsonReader)
                    if (zipUrl != null) {
                        inboxItem.zipUrl = zipUrl
                    }
                }

                else -> jsonReader.skipValue()
            }
        }

        jsonReader.endObject()
        return inboxItem
    }

    /**
     * An empty string returns null with a log entry. A non-empty string that URL cannot parse
     * throws MalformedURLException, an IOException, which ends the parse of the whole response.
     */
    @Throws(IOException::class)
    private fun parseUrl(jsonReader: JsonReader): URL? {
        val iconUrlString = jsonReader.nextString()
        if (null == iconUrlString || iconUrlString.isEmpty()) {
            Log.e("Pushwize", "Icon url is not available in inbox message.")
            return null
        }

        return URL(iconUrlString)
    }

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        // Copied to a local val so the null and empty checks smart-cast it. Without a secret the
        // request is refused with PushwizeException before any path is added.
        val deviceSecret = deviceSecret
        if (null == deviceSecret || deviceSecret.isEmpty()) {
            throw PushwizeException("Device secret is not available. Cannot download inbox messages for User.")
        }

        // The secret becomes the last path segment, after the inbox/ base.
        builder.appendPath(deviceSecret)
    }

    override val baseUri: Uri
        get() {
            // Resolved on every access from the helper for the current preferences, with inbox/
            // appended.
            val urlHelper: PushwizeApiHelper = PushwizeApiHelper.getInstance(preferences)
            return Uri.parse(urlHelper.getUrl("inbox/"))
        }

    override val name: String
        get() = "Download inbox"

    /**
     * Only 200 counts as success, so any other code, including 204, is not accepted.
     */
    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        return responseCode == HttpsURLConnection.HTTP_OK
    }

    /**
     * Downloading the inbox neither clears nor sets the dirty-data flag.
     */
    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }

    /**
     * JSON field names of one inbox item object. The request id is read from "id".
     */
    companion object {
        private const val KEY_INBOX_ITEM_EXPIRY = "expiry"
        private const val KEY_INBOX_ITEM_EXTRA = "extra"
        private const val KEY_INBOX_ITEM_EXTRACTED = "extracted"
        private const val KEY_INBOX_ITEM_FORMAT = "format"
        private const val KEY_INBOX_ITEM_ICON = "icon"
        private const val KEY_INBOX_ITEM_POPUP = "popup"
        private const val KEY_INBOX_ITEM_PRIORITY = "priority"
        private const val KEY_INBOX_ITEM_REQUEST_ID = "id"
        private const val KEY_INBOX_ITEM_RETAIN = "retain"
        private const val KEY_INBOX_ITEM_TEXT = "text"
        private const val KEY_INBOX_ITEM_TIMESTAMP = "timestamp"
        private const val KEY_INBOX_ITEM_TITLE = "title"
        private const val KEY_INBOX_ITEM_ZIP = "zip"
    }
}
