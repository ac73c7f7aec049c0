package com.welvelin.pushwize.client.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLEncoder
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONException

/**
 * One HTTP request to the Pushwize API. Subclasses supply the name, the URI path, the method, the
 * body and the result parsing. Every failure in call() comes out as a
 * PushwizeCommunicationException.
 */
abstract class PushwizeApiCall<ResultType>(context: Context, preferences: PushwizeGlobalPreferences) :
    PushwizeBackgroundTask<ResultType?>(context, preferences) {
    /** The Pushwize secret key */
    private val secret: String = preferences.pushwizeSecret

    open val baseUri: Uri
        /**
         * @return The base Pushwize url
         */
        get() {
            // Resolved on every access, so a change of custom server in the preferences applies to
            // the next call.
            val baseUrl = PushwizeApiHelper.getInstance(preferences).baseUrl
            return Uri.parse(baseUrl)
        }

    /**
     * @return A [String] representing the name of the API call
     */
    abstract override val name: String

    /**
     * @implNote  This method may perform blocking operations and time-consuming tasks and
     * should always be executed in a background thread.
     */
    @Throws(PushwizeCommunicationException::class)
    override fun call(): ResultType? {
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format("Performing the %s API call", name))
        }

        // URI building failures, including runtime errors from parsing the base URL, are reported
        // like any other communication failure.
        val url: Uri
        try {
            url = getUrl()
        } catch (e: PushwizeException) {
            throw PushwizeCommunicationException("Failed to initialize URL for HTTP connection", e)
        } catch (e: RuntimeException) {
            throw PushwizeCommunicationException("Failed to initialize URL for HTTP connection", e)
        }

        // A non-null cached result returns before the dirty flag is touched and before any network
        // access.
        val cachedResult = getCachedResult(url.toString())
        if (cachedResult != null) {
            return cachedResult
        }

        // Check the current state of the dirty data flag so we can restore it after a successful
        // request for the APIs we do not want it to be set to true.
        val dirtyDataFlag = preferences.hasDirtyData()
        // Mark the data to be sent as dirty.
        setDirtyDataFlag()

        // This runs after the flag is set, so a call refused for lack of network leaves the flag
        // set. Data that was not sent stays marked dirty.
        checkNetworkConnection()

        // Setup the connection
        val connection: HttpURLConnection
        try {
            connection = setupConnection(url)
        } catch (e: IOException) {
            throw PushwizeCommunicationException("Failed to initialize HTTP connection for Pushwize API call", e)
        } catch (e: RuntimeException) {
            throw PushwizeCommunicationException("Failed to initialize HTTP connection for Pushwize API call", e)
        }

        var result: ResultType? = null
        try {
            sendRequestBody(connection)
            validateResponseCode(connection)
            parseHeaders(url.toString(), connection.headerFields)
            result = processResultForSuccess(getResponseBody(connection))
            // The flag is only reset once the body is sent, the code is accepted and the result is
            // parsed. Any exception before this leaves the flag as set above.
            resetDirtyDataFlag(dirtyDataFlag)
        } catch (e: Exception) {
            // Keeps the HTTP status from validateResponseCode so callers can still see it. Other
            // failures carry a null code.
            val responseCode = if (e is PushwizeCommunicationException) e.responseCode else null
            throw PushwizeCommunicationException("Error while performing Pushwize API call.", responseCode, e)
        } finally {
            // Runs on both success and failure, so the connection is never left open by this
            // method.
            connection.disconnect()
        }

        return result
    }

    /**
     * Returns a cached result for the given URL.
     *
     *
     * If the result is not null, then the result is immediately returned without performing an
     * actual API call.
     *
     * @param url The URL of the call
     * @return cached result associated to the URL, `null` otherwise.
     */
    protected open fun getCachedResult(url: String?): ResultType? {
        return null
    }

    val deviceSecret: String?
        /**
         * @return The device's secret key, or `null` if it is not available.
         */
        get() {
            val result = preferences.deviceSecret
            // An empty stored secret is treated the same as a missing one.
            if (result != null && !result.isEmpty()) {
                return result
            }

            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Device secret is not available.")
            }

            return null
        }

    @Throws(PushwizeCommunicationException::class)
    private fun checkNetworkConnection() {
        // The connection can only be checked if the network state permission is granted
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission no check is possible, and the call goes ahead unchecked.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // No active network, or one that is not connected, stops the call before any
            // connection is opened.
            if (networkInfo == null || !networkInfo.isConnected) {
                throw PushwizeCommunicationException("No active network connection, not performing the API call")
            }
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d(
                    "Pushwize",
                    String.format(
                        "Cannot check network connection, the %s permission is not granted",
                        Manifest.permission.ACCESS_NETWORK_STATE
                    )
                )
            }
        }
    }

    /**
     * @return A descriptive user agent sent to the Pushwize servers, made of the SDK version,
     * the application's title, version, package and version code, and the system's default
     * user agent completed with the device manufacturer.
     */
    private fun generateUserAgent(): String {
        // The property may be null, and then no system part is added.
        val defaultAgent = System.getProperty("http.agent")
        val userAgentBuilder = StringBuilder("Pushwize")
        val sdkVersion = "1.8.1"

        if (sdkVersion.isNotEmpty()) {
            userAgentBuilder.append("/").append(sdkVersion)
        }

        val packageName = context.packageName
        val packageManager = context.packageManager
        val info = PushwizeCommonUtility.getPackageInfo(context)
        if (info != null) {
            var appName = info.applicationInfo!!.loadLabel(packageManager).toString()

            try {
                // Encoding keeps spaces and separators in the label from splitting the agent
                // token. For example, "My App" becomes "My+App". If encoding fails, the raw label
                // is used.
                appName = URLEncoder.encode(appName, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w(
                        "Pushwize", String.format("Failed to get application's title for package %s", packageName), e
                    )
                }
            }

            // For example: "Pushwize/1.8.1 My+App/2.0 (com.example.app/20)".
            userAgentBuilder.append(" ")
                .append(appName)
                .append("/")
                .append(info.versionName)
                .append(" (")
                .append(info.packageName)
                .append("/")
                .append(PushwizeCommonUtility.getAppVersionCode(info))
                .append(")")
        }

        if (defaultAgent != null) {
            // Use as much detail as possible from the System's default User-Agent
            // Insert a semicolon, a space and the manufacturer before the last closing parenthesis
            val manufacturer = Build.MANUFACTURER
            if (manufacturer != null && !manufacturer.isEmpty()) {
                // Only a closing parenthesis at the very end is replaced. For example,
                // "Dalvik/2.1.0 (Linux; U; Android 13; M1)" becomes "Dalvik/2.1.0 (Linux; U;
                // Android 13; M1; Maker)". Without a trailing ")" the default agent is appended
                // unchanged. With no manufacturer it is left out.
                val customAgent = defaultAgent.replace("\\)$".toRegex(), "; $manufacturer)")
                userAgentBuilder.append(" ").append(customAgent)
            }
        }

        return userAgentBuilder.toString()
    }

    private fun getHeaderValue(headers: Map<String, List<String>>, header: String): String? {
        val headerValues = headers[header]
        // Only the first value of a repeated header is used.
        return if (headerValues != null && headerValues.size > 0) {
            headerValues[0]
        } else null
    }

    open val requestMethod: String
        get() = "GET"

    open val postBody: String?
        @Throws(JSONException::class)
        get() = null

    open fun shouldUseAuthentication(): Boolean {
        return false
    }

    @Throws(PushwizeException::class)
    fun getUrl(): Uri {
        // Starts from the full base URL, including its path, so subclasses only append their own
        // segments.
        val builder = baseUri.buildUpon()
        buildUri(builder)
        return builder.build()
    }

    /**
     * Override this method to build the custom URI associated to this API call.
     *
     * @param builder A [Uri.Builder] used to build the desired URI. The base Pushwize URI
     * is set in the builder.
     */
    @Throws(PushwizeException::class)
    open fun buildUri(builder: Uri.Builder) {

    }

    /**
     * Override this method if you want or need to react to the given response headers.
     *
     * @param url     The url of the request
     * @param headers The response headers.
     */
    protected open fun parseHeaders(url: String?, headers: Map<String, List<String>>?) {

    }

    /**
     * @return Additional headers key/values to be added to the HTTP request.
     */
    protected open fun provideAdditionalHeaders(url: String?): Map<String, String>? {
        return null
    }

    /**
     * Gets an HTTP header value.
     *
     * @param headers The HTTP headers Map used to retrieve the value.
     * @param header  The name of the HTTP header.
     * @return HTTP header value, or `null` if the header is not in the Map.
     */
    protected fun getHeader(headers: Map<String, List<String>>?, header: String): String? {
        if (headers == null || headers.isEmpty()) {
            return null
        }

        // Several HTTP clients use HashMaps with case-sensitive String keys
        // Try the exact header first, then the lower case header
        // This code could be improved with a loop going over the Map and compare with equalsIgnoreCase()
        var value = getHeaderValue(headers, header)
        // An empty value counts as missing too, so "X-Foo" is retried as "x-foo".
        if (value == null || value.isEmpty()) {
            value = getHeaderValue(headers, header.lowercase(Locale.ROOT))
        }
        return value
    }

    /**
     * Process the result of the API call when everything was fine.
     *
     * @param responseBody The body of the HTTP response.
     * @return A `ResultType` instance representing the result of the API call. Can be
     * `null` if not overridden.
     * @throws IOException Thrown if an error occurs while processing the HTTP response body.
     * @throws JSONException Thrown if the HTTP response body cannot be parsed.
     */
    @Throws(IOException::class, JSONException::class)
    open fun getResultForSuccess(responseBody: String): ResultType? {
        return null
    }

    /**
     * Return true if the dirty data flag should be set, false otherwise.
     *
     *
     * If the flag was not initially set to true, it will be reset to false after the data have be
     * successfully sent for APIs that return true for `#shouldSetDirtyDataFlag()`.
     *
     * @return True if the dirty data flag should be set, false otherwise.
     * @see .shouldClearDirtyDataFlagOnSuccess
     */
    open fun shouldSetDirtyDataFlag(): Boolean {
        return true
    }

    /**
     * Return true if the dirty data flag should be cleared on success.
     *
     *
     * If true the dirty data flag is unconditionally cleared on success, if `false`
     * the flag is reset to its pre-call state. For APIs such as tracking API calls that should not
     * clear the flag, they should return `false`.
     *
     * @return True if the dirty data flag should be cleared on success, `false`
     * otherwise.
     * @see .shouldSetDirtyDataFlag
     */
    open fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    /**
     * Method to determine if the call result is considered an acceptable response.  By default,
     * any code in the 200 block is accepted.
     *
     * @param code The HTTP status code.
     * @return `true` if this is considered an OK response, `false` otherwise.
     */
    open fun isResponseCodeAcceptable(code: Int): Boolean {
        // Accepts 200 through 299. Subclasses may widen or narrow this range.
        return code >= 200 && code < 300
    }

    /**
     * Builds the HTTP body and posts the data.
     */
    @Throws(IOException::class, JSONException::class)
    private fun sendRequestBody(connection: HttpURLConnection) {
        val requestBody: String?
        try {
            // The getter may throw JSONException. It is logged here and rethrown for call() to
            // wrap.
            requestBody = postBody
        } catch (e: Exception) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to build Pushwize API request body", e)
            }
            throw e
        }

        try {
            // With a null or empty body nothing is written and doOutput stays false.
            if (requestBody == null || requestBody.isEmpty()) {
                return
            }

            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", String.format("Setting the HTTP request body: %s", requestBody))
            }

            // Must be set before outputStream is requested, or HttpURLConnection refuses to give a
            // stream.
            connection.setDoOutput(true)
            connection.outputStream.use { outputStream ->
                BufferedWriter(OutputStreamWriter(outputStream, charset), bufferSize).use { writer ->
                    writer.write(requestBody)
                    writer.flush()
                }
            }
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to send POST data", e)
            }
            throw e
        }

    }

    /**
     * Sets the dirty data flag to true if it should be set for this API.
     *
     * @see .shouldSetDirtyDataFlag
     */
    private fun setDirtyDataFlag() {
        if (shouldSetDirtyDataFlag()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Setting the dirty data flag")
            }

            preferences.setDirtyData(true)
        }
    }

    /**
     * Restores the dirty data flag to it's original state.
     *
     * @param initialDirtyDataFlag The original value of the flag before the call.
     */
    private fun resetDirtyDataFlag(initialDirtyDataFlag: Boolean) {
        // Clearing ignores the pre-call state. Restoring writes back the value read before the
        // call. For example, if the flag was false, set to true during the call and the call
        // succeeds, it goes back to false.
        if (shouldClearDirtyDataFlagOnSuccess()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Clearing the dirty data flag")
            }

            preferences.setDirtyData(false)
        } else {
            // Only logs when this API actually changed the flag.
            if (PushwizeLog.LOG_ENABLED && shouldSetDirtyDataFlag()) {
                Log.d("Pushwize", String.format("Resetting the dirty data flag: %b", initialDirtyDataFlag))
            }

            preferences.setDirtyData(initialDirtyDataFlag)
        }
    }

    @Throws(IOException::class)
    private fun setupConnection(url: Uri): HttpURLConnection {
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format("Setting up HTTP connection for the Pushwize API request at %s", url))
        }

        val requestUrl: URL
        try {
            requestUrl = URL(url.toString())
        } catch (e: MalformedURLException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to build Pushwize API URL", e)
            }
            throw e
        }

        val connection: HttpURLConnection
        try {
            connection = requestUrl.openConnection() as HttpURLConnection
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to open connection for the Pushwize API request", e)
            }
            throw e
        }

        // Set the request method (GET, HEAD, POST etc.)
        try {
            // The setter rejects method names HttpURLConnection does not know, with a
            // ProtocolException.
            connection.requestMethod = requestMethod
        } catch (e: ProtocolException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to set Pushwize API request method", e)
            }
            throw e
        } catch (e: RuntimeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to set Pushwize API request method", e)
            }
            throw e
        }

        // Basic authentication with the fixed user "secret" and the SDK secret as the password.
        // NO_WRAP already omits line breaks, and the regex strips any whitespace left.
        if (shouldUseAuthentication()) {
            val authorizationValue = "secret:$secret"
            var base64Authorization = Base64.encodeToString(authorizationValue.toByteArray(), Base64.NO_WRAP)
            base64Authorization = base64Authorization.replace("\\s".toRegex(), "")
            connection.setRequestProperty("Authorization", "Basic $base64Authorization")
            // else there's no Authorization header.
        }

        // Content
        connection.setRequestProperty("Content-Type", "application/json")
        // Accept
        connection.setRequestProperty("Accept", "application/json")
        // User Agent
        connection.setRequestProperty("User-Agent", generateUserAgent())

        // Additional headers
        val additionalHeaders = provideAdditionalHeaders(url.toString())
        // Applied after the default headers, and setRequestProperty replaces earlier values. A
        // subclass can therefore override Content-Type, Accept or User-Agent.
        if (additionalHeaders != null && !additionalHeaders.isEmpty()) {
            for ((key, value) in additionalHeaders) {
                connection.setRequestProperty(key, value)
            }
        }

        connection.instanceFollowRedirects = true
        // Disables the HTTP cache so every call reaches the server. getCachedResult is the only
        // cache path.
        connection.useCaches = false
        // Output: the data related to the call
        // Avoid setting connection.setDoOutput(true) until we have to!
        // Instead we call connection.setDoOutput(true) in sendRequestBody()
        // Input:
        connection.doInput = true

        return connection
    }

    /**
     * Validate the HTTP response code. If the code is not acceptable, a [PushwizeCommunicationException]
     * is thrown.
     *
     * @param connection The HTTP connection
     * @throws IOException Thrown if an I/O error occurs when getting the response code to validate
     */
    @Throws(PushwizeCommunicationException::class, IOException::class)
    private fun validateResponseCode(connection: HttpURLConnection) {
        // Reading the code completes the request, so this must follow sendRequestBody.
        val responseCode = connection.responseCode
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format(Locale.ROOT, "The HTTP response code is: %d", responseCode))
        }

        if (!isResponseCodeAcceptable(responseCode)) {
            val message = String.format(Locale.ROOT, "Invalid HTTP response code: %d", responseCode)
            throw PushwizeCommunicationException(message, responseCode)
        }
    }

    /**
     * Gets the HTTP response body as a string.
     *
     * @param connection The HTTP response connection.
     * @return The HTTP response body.
     * @throws IOException Thrown if a network error occurred while reading the connection stream
     */
    @Throws(IOException::class)
    private fun getResponseBody(connection: HttpURLConnection): String {
        try {
            // Read the error stream when the response code indicates an error
            val connReader: InputStream
            // Codes of 400 and up carry their body on errorStream. This branch is only reached
            // when a subclass accepts such codes.
            connReader = if (connection.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                connection.inputStream
            } else {
                connection.errorStream
            }

            // Process the returned response
            val responseBody: String
            connReader.use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, charset), bufferSize).use { reader ->
                    val buffer = CharBuffer.allocate(bufferSize)
                    val stringBuilder = StringBuilder()
                    // Each read fills at most 8192 chars. Flip exposes what was read, and clear
                    // makes room for the next read.
                    while (reader.read(buffer) != -1) {
                        buffer.flip()
                        stringBuilder.append(buffer)
                        buffer.clear()
                    }
                    responseBody = stringBuilder.toString()
                }
            }

            if (PushwizeLog.LOG_ENABLED && !responseBody.isEmpty()) {
                Log.d("Pushwize", String.format("Received response body: %s", responseBody))
            }

            return responseBody
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to read API response", e)
            }
            throw e
        }

    }

    @Throws(IOException::class, JSONException::class)
    private fun processResultForSuccess(responseBody: String): ResultType? {
        val result: ResultType?
        try {
            result = getResultForSuccess(responseBody)
        } catch (e: Exception) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to produce result for successful API call", e)
            }
            throw e
        }

        return result
    }

    companion object {
        /** The default encoding when reading API responses.  */
        private val charset = StandardCharsets.UTF_8
        /**
         * 8 * 1024 = 8192, used for the writer, the reader and the read buffer.
         */
        private const val bufferSize = 8 * 1024
    }
}
