/*
 * Sends HTTP GET requests for ads, event notifications, user tagging, user tracking and images,
 * each on the IO dispatcher, and shares one WebView cookie store across them. Ad, cookie-check,
 * event, tag and track requests attach the cookie held for Constants.cookieUrl. Ad, cookie-check
 * and event requests also save any Set-Cookie headers back to that store before disconnecting. An
 * ad response moves from status check to UTF-8 decoding to JSON parsing, and any failure is raised
 * as an AdException carrying an AdError category. GDPR parameters are created on first request and
 * kept in the instance, then passed into every ad request URL.
 */
package com.velrolia.sdk_core.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.webkit.CookieManager
import com.velrolia.sdk_core.AdError
import com.velrolia.sdk_core.TagRequest
import com.velrolia.sdk_core.cache.DriveCache
import com.velrolia.sdk_core.internal.constants.Constants
import com.velrolia.sdk_core.internal.entities.AdException
import com.velrolia.sdk_core.internal.entities.GDPRParameters
import com.velrolia.sdk_core.internal.entities.IdentityServiceParameters
import com.velrolia.sdk_core.internal.entities.TrackRequest
import com.velrolia.sdk_core.internal.model.AdResponse
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class HttpClient(
    private val networkId: String,
    private val json: Json
) : SDKHttpClient {
    /**
     * Stays null until getOrCreateGdprParameters is first called, and until then the ad URL
     * builder receives null.
     */
    private var gdprParameters: GDPRParameters? = null
    /**
     * Passed to the ad URL builder on every ad request, as it stands.
     */
    private var identityServiceParameters: IdentityServiceParameters? = null

    /**
     * The Set-Cookie name is matched ignoring case, because header keys from HttpURLConnection may
     * differ in case.
     */
    private val setCookieHeaderName = "Set-Cookie"
    private val cookieHeaderName = "Cookie"

    /**
     * A 10-second connect timeout, used when a caller gives no timeout and always for event, tag
     * and track requests.
     */
    private val connectionTimeoutMillis = 10000

    private val cookieManager = CookieManager.getInstance()
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * Copies every Set-Cookie value into the shared store under Constants.cookieUrl, flushes so
     * the cookies persist, then disconnects. Callers run it in finally so the connection is closed
     * on errors too.
     */
    private fun storeCookiesAndDisconnect(connection: HttpURLConnection) {
        // headerFields can hold a null key for the status line, and equals with ignoreCase treats
        // that null key as no match.
        val cookies = connection.headerFields.entries.firstOrNull { setCookieHeaderName.equals(it.key, ignoreCase = true) }?.value
        // The flush happens only when at least one cookie arrived.
        if (!cookies.isNullOrEmpty()) {
            cookies.forEach { cookieManager.setCookie(Constants.cookieUrl, it) }
            cookieManager.flush()
        }
        connection.disconnect()
    }

    /**
     * Rejects an empty body instead of handing an empty string to the JSON parser, and puts the
     * request URL in the error text.
     */
    private fun decodeResponseBody(bytes: ByteArray, url: String): String {
        val decodeString = String(bytes, Charsets.UTF_8)
        if (decodeString.isEmpty()) {
            throw AdException(
                errorCode = AdError.parsingError(),
                exception = Exception("Response from the server is empty. Most likely bad request URL: $url")
            )
        }
        return decodeString
    }

    /**
     * Any decoding failure, whether malformed JSON or a missing field, becomes a parsing
     * AdException with the original exception as cause.
     */
    private fun parseAdResponse(jsonString: String): AdResponse {
        return try {
            json.decodeFromString(AdResponse.serializer(), jsonString)
        } catch (e: Exception) {
            throw AdException(errorCode = AdError.parsingError(), exception = e)
        }
    }

    /**
     * Reads the whole stream into memory before decoding. readResponse calls it only after the
     * status check.
     */
    private fun readBody(connection: HttpURLConnection): AdResponse {
        val bytes = connection.inputStream.readBytes()
        val url = connection.url.toString()
        val jsonString = decodeResponseBody(bytes, url)
        return parseAdResponse(jsonString)
    }

    /**
     * Converts seconds to milliseconds, so 5u gives 5000, and null falls back to 10000.
     */
    private fun toTimeoutMillis(timeoutAfterSeconds: UInt?): Int {
        return if (timeoutAfterSeconds != null) timeoutAfterSeconds.toInt() * 1000
        else connectionTimeoutMillis
    }

    /**
     * Reading responseCode sends the request. For example, 204 goes to readBody and an empty body
     * then raises a parsing error, 404 gives clientError, 503 gives serverError, and any other
     * code gives unknownError, each carrying the server's response message.
     */
    private fun readResponse(connection: HttpURLConnection): AdResponse {
        val responseCode = connection.responseCode
        when (responseCode) {
            in 200..399 -> return readBody(connection)
            in 400..499 -> throw AdException(errorCode = AdError.clientError(), exception = Exception(connection.responseMessage))
            in 500..599 -> throw AdException(errorCode = AdError.serverError(), exception = Exception(connection.responseMessage))
            else -> throw AdException(errorCode = AdError.unknownError(), exception = Exception(connection.responseMessage))
        }
    }

    // Contacts the ad server once so that the cookies it sets are stored.
    suspend fun checkAndSetCookies(
        timeoutAfterSeconds: UInt?
    ) = withContext(Dispatchers.IO + exceptionHandler) {
        // Turns on cookie acceptance for the whole WebView cookie store before the request.
        if (!cookieManager.acceptCookie()) cookieManager.setAcceptCookie(true)
        val connection = URL("${Constants.cookieUrl}/1/i?raw=1%27").openConnection() as HttpURLConnection
        connection.connectTimeout = toTimeoutMillis(timeoutAfterSeconds)
        // Sends any cookie already held for the domain along with this request.
        if (cookieManager.hasCookies()) {
            val cookie = cookieManager.getCookie(Constants.cookieUrl)
            if (cookie != null) connection.setRequestProperty(cookieHeaderName, cookie)
        }
        // Reading headerFields here triggers the request; the response body is never read.
        storeCookiesAndDisconnect(connection)
    }

    /**
     * Stores the raw bytes in DriveCache under the URL, so DriveCache must already be set up for
     * requireInstance, then decodes them into a Bitmap. runCatching turns network, cache and
     * decode exceptions into a failed Result.
     */
    override suspend fun downloadBitmap(url: String): Result<Bitmap> {
        return runCatching {
            withContext(Dispatchers.IO + exceptionHandler) {
                val input = URL(url)
                DriveCache.requireInstance.put(url, input.readBytes())
                BitmapFactory.decodeByteArray(input.readBytes(), 0, input.readBytes().size)
            }
        }
    }

    /**
     * Builds the ad URL from the network id, renderer names, targeting inputs and the stored GDPR
     * and identity parameters. It sends the stored cookie and returns the parsed AdResponse, and
     * any AdException from readResponse propagates to the caller.
     */
    override suspend fun getAdvertisement(
        placement: String,
        keywords: List<String>,
        count: UInt?,
        timeoutAfterSeconds: UInt?,
        profileKV: Map<String, String>,
        segments: List<String>,
        testMode: Boolean?
    ) = withContext(Dispatchers.IO + exceptionHandler) {
        val url = UrlBuilder.buildAdRequestUrl(
            networkId,
            placement,
            Constants.rendererNames,
            count,
            profileKV,
            keywords,
            segments,
            gdprParameters,
            testMode,
            identityServiceParameters
        )
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = toTimeoutMillis(timeoutAfterSeconds)

        // Unlike checkAndSetCookies, this skips the hasCookies check and relies on getCookie
        // returning null when no cookie exists.
        val cookie = cookieManager.getCookie(Constants.cookieUrl)
        if (cookie != null) {
            connection.setRequestProperty(cookieHeaderName, cookie)
        }

        // The finally block saves response cookies and closes the connection whether parsing
        // succeeds or throws.
        try {
            return@withContext readResponse(connection)
        } finally {
            storeCookiesAndDisconnect(connection)
        }
    }

    /**
     * Returns the same instance on later calls, and that instance is what getAdvertisement passes
     * to the URL builder.
     */
    fun getOrCreateGdprParameters(): GDPRParameters {
        return gdprParameters ?: GDPRParameters().also { parameters ->
            this.gdprParameters = parameters
        }
    }

    /**
     * A status other than 200 is only logged, so the Result is still a success. Thrown exceptions
     * give a failure, which is logged and also returned.
     */
    suspend fun notifyEvent(url: String): Result<Unit> {
        val value = runCatching {
            withContext(Dispatchers.IO + exceptionHandler) {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = connectionTimeoutMillis
                val cookie = cookieManager.getCookie(Constants.cookieUrl)
                if (cookie != null) {
                    connection.setRequestProperty(cookieHeaderName, cookie)
                }
                try {
                    // The first responseCode read sends the request, and later reads return the
                    // same code.
                    Log.i("HttpClient", "notifyEvent: event notified, return code is ${connection.responseCode}")
                    if (connection.responseCode != 200) {
                        Log.e("HttpClient", "Failed to notify event. Response code - ${connection.responseCode}")
                    }
                } finally {
                    storeCookiesAndDisconnect(connection)
                }
            }
        }
        val exception = value.exceptionOrNull()
        if (exception != null) {
            Log.e("HttpClient", "Failed to notify event: $exception")
        }
        return value
    }

    /**
     * Reads only the status, which is enough to send the request. Cookies set by the response are
     * not stored, because disconnect is called directly. Any status counts as success, and map
     * discards the Int code.
     */
    override suspend fun tagUser(tags: List<TagRequest>): Result<Unit> {
        val result = runCatching {
            withContext(Dispatchers.IO + exceptionHandler) {
                val connection = URL(UrlBuilder.buildTaggingUrl(networkId, tags)).openConnection() as HttpURLConnection
                connection.connectTimeout = connectionTimeoutMillis
                val cookie = cookieManager.getCookie(Constants.cookieUrl)
                if (cookie != null) {
                    connection.setRequestProperty(cookieHeaderName, cookie)
                }
                try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            }
        }
        result.onFailure {
            Log.e("ERROR", "Failed to tag user. [" + it.message + "]")
        }
        return result.map { }
    }

    /**
     * Follows the same steps as tagUser, with the URL built from the TrackRequest. Any status code
     * yields a successful Result.
     */
    override suspend fun trackUser(trackRequest: TrackRequest): Result<Unit> {
        val result = runCatching {
            withContext(Dispatchers.IO + exceptionHandler) {
                val connection =
                    URL(UrlBuilder.buildTrackingUrl(trackRequest)).openConnection() as HttpURLConnection
                connection.connectTimeout = connectionTimeoutMillis
                val cookie = cookieManager.getCookie(Constants.cookieUrl)
                if (cookie != null) {
                    connection.setRequestProperty(cookieHeaderName, cookie)
                }
                try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            }
        }
        result.onFailure {
            Log.e("ERROR", "Failed to track user. [" + it.message + "]")
        }
        return result.map { }
    }
}
