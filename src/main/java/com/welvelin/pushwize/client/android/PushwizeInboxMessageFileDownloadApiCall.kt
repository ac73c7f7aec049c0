/*
 * Background task that downloads the ZIP at the inbox item's zipUrl with a GET request. It unpacks
 * the archive into a directory under the app's files dir named after the item's requestId. call
 * fails early without a URL, then opens the connection via setupConnection and requires HTTP 200
 * via validateResponseCode. It then hands the open connection to PushwizeIOUtil.unpackZip. I/O
 * failures surface as PushwizeCommunicationException, and since there is no result, call returns
 * null.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Here 👇 we download the zip file, (if available on the original inboxItem link) and unpack the file to the device
 */
class PushwizeInboxMessageFileDownloadApiCall(
        context: Context,
        preferences: PushwizeGlobalPreferences,
        private val inboxItem: PushwizeInboxItem
) : PushwizeBackgroundTask<Void?>(context, preferences) {

    override fun call(): Void? {
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format("Performing the %s API call", name))
        }
        // A missing URL fails before any network activity.
        val url: URL = inboxItem.zipUrl ?: throw PushwizeCommunicationException("URL not available for ZIP file.")
        val connection: HttpURLConnection = try {
            setupConnection(url)
        } catch (e: IOException) {
            throw PushwizeCommunicationException("Failed to initialize HTTP connection for Pushwize API call", e)
        }

        try {
            // Reading the response code sends the request; any code other than 200, including
            // other 2xx codes, throws before anything is unpacked.
            validateResponseCode(connection)
            PushwizeIOUtil.unpackZip(
                connection,
                context.filesDir.toString() + File.separator + inboxItem.requestId.toString()
            )
        } catch (e: IOException) {
            throw PushwizeCommunicationException("Error while performing Pushwize API call.", e)
        } finally {
            // The connection is disconnected whether unpacking succeeds or throws.
            connection.disconnect()
        }

        return null
    }

    @Throws(IOException::class)
    private fun setupConnection(url: URL): HttpURLConnection {
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format("Setting up HTTP connection for the Pushwize API request at %s", url))
        }
        val connection: HttpURLConnection
        try {
            connection = url.openConnection() as HttpURLConnection
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to open connection for the Pushwize API request", e)
            }
            // Rethrown after logging so that call can wrap it as a PushwizeCommunicationException.
            throw e
        }
        connection.requestMethod = "GET"
        // HttpURLConnection follows redirects only within the same protocol, so an http to https
        // redirect is not followed.
        connection.instanceFollowRedirects = true
        // Caches are turned off so the archive is fetched from the server each time.
        connection.useCaches = false
        return connection
    }

    @Throws(IOException::class)
    private fun validateResponseCode(connection: HttpURLConnection) {
        val responseCode = connection.responseCode
        if (PushwizeLog.LOG_ENABLED) {
            // Locale.ROOT keeps the digits ASCII whatever the device locale.
            Log.d("Pushwize", String.format(Locale.ROOT, "The HTTP response code is: %d", responseCode))
        }
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw PushwizeCommunicationException(String.format(Locale.ROOT, "Invalid HTTP response code: %d", responseCode))
        }
    }

    override val name: String
        get() = "Inbox message file downloader"
}
