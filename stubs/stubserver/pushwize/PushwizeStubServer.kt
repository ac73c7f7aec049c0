/*
 * Stand-in for the Pushwize push service (outside server that can't be had here): one loopback HTTP server that
 * answers the client SDK's calls under "api/" (registration at sync/, ping/, delivery/, location/, inbox/) and
 * "config/" (the app's feature configuration). It keeps the registrations, tags, delivery statistics, locations and
 * inbox messages it is sent, and answers from them. An operator's sending of inbox messages is [sendInboxMessage].
 * It runs on [LoopbackHttpServer], which keeps response header names as written.
 */
package stubserver.pushwize

import org.json.JSONArray
import org.json.JSONObject
import stubserver.StubRequest
import stubserver.StubResponse
import java.util.Base64
import java.util.Collections
import java.util.UUID

class PushwizeStubServer private constructor(private val appSecret: String, holder: Holder) :
    LoopbackHttpServer({ request -> holder.server!!.handle(request) }) {

    constructor(appSecret: String) : this(appSecret, Holder())

    /** Hands this server to the handler the base class takes before it exists. */
    private class Holder { var server: PushwizeStubServer? = null }

    init {
        holder.server = this
    }

    class Registration(var body: JSONObject) {
        val token: String? get() = body.optString("token").ifEmpty { null }
        val pushEnabled: Boolean get() = body.optBoolean("push_enabled")
        val language: String? get() = body.optString("language").ifEmpty { null }
        val tags: Set<String>
            get() = body.optJSONArray("tags")?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() } ?: emptySet()
        var pings = 0
    }

    class DeliveryEvent(val deviceSecret: String, val requestId: Long, val event: String, val details: JSONObject?)

    class LocationReport(val deviceSecret: String, val latitude: Double?, val longitude: Double?, val geotags: Map<String, String>)

    /** Registrations by device secret. */
    val registrations: MutableMap<String, Registration> = Collections.synchronizedMap(LinkedHashMap())
    val deliveryEvents: MutableList<DeliveryEvent> = Collections.synchronizedList(ArrayList())
    val locations: MutableList<LocationReport> = Collections.synchronizedList(ArrayList())
    private val inbox: MutableMap<String, MutableList<JSONObject>> = Collections.synchronizedMap(HashMap())

    /** The feature switches the configuration call answers with. */
    @Volatile var inAppEnabled = true
    @Volatile var deliveryStatisticsEnabled = true
    @Volatile var locationEnabled = true

    /** Status the registration call answers with, other than 201/200, while set. */
    @Volatile var registrationFailure: Int? = null

    /** Base of the client's and the ping calls: the SDK's customServer and customPingServer. */
    val apiUrl: String get() = baseUrl + "api/"
    /** Base of the configuration call: the SDK's customConfigServer. */
    val configUrl: String get() = baseUrl + "config/"

    /** Stores an inbox message for a device, to be answered at its next inbox download. */
    fun sendInboxMessage(deviceSecret: String, message: JSONObject) {
        inbox.getOrPut(deviceSecret) { Collections.synchronizedList(ArrayList()) }.add(message)
    }

    private fun authorized(request: StubRequest): Boolean {
        val expected = "Basic " + Base64.getEncoder().encodeToString("secret:$appSecret".toByteArray())
        return request.headers["authorization"] == expected
    }

    private fun handle(request: StubRequest): StubResponse {
        val segments = request.path.trim('/').split('/').filter { it.isNotEmpty() }
        if (segments.firstOrNull() == "config") {
            if (!authorized(request)) return StubResponse(401)
            val config = JSONObject()
                .put("location", JSONObject().put("enabled", locationEnabled))
                .put("deliveryStatistics", JSONObject().put("enabled", deliveryStatisticsEnabled))
                .put("inApp", JSONObject().put("enabled", inAppEnabled))
                .put("maximumPropertyCountPerDevice", 10)
            return StubResponse(200, config.toString())
        }
        if (segments.firstOrNull() != "api" || segments.size < 2) return StubResponse(404)
        val secret = segments.getOrNull(2)
        val registration = secret?.let { registrations[it] }
        return when (segments[1]) {
            "sync" -> sync(request, secret, registration)
            "ping" -> registration?.let { it.pings++; StubResponse(200) } ?: StubResponse(404)
            "delivery" -> {
                if (registration == null) return StubResponse(404)
                val events = JSONArray(request.body)
                for (i in 0 until events.length()) {
                    val e = events.getJSONObject(i)
                    deliveryEvents.add(DeliveryEvent(secret, e.getLong("request"), e.getString("event"), e.optJSONObject("details")))
                }
                StubResponse(200)
            }
            "location" -> {
                if (registration == null) return StubResponse(404)
                val rest = segments.drop(3)
                if (rest == listOf("clear")) {
                    locations.removeAll { it.deviceSecret == secret }
                } else {
                    // each geotag is one path segment "key=value", percent-encoded as a whole
                    val geotags = rest.drop(2).associate { part ->
                        val (k, v) = java.net.URLDecoder.decode(part.replace("+", "%2B"), "UTF-8").split('=', limit = 2)
                        k to v
                    }
                    locations.add(LocationReport(secret, rest.getOrNull(0)?.toDouble(), rest.getOrNull(1)?.toDouble(), geotags))
                }
                StubResponse(200)
            }
            "inbox" -> {
                if (registration == null) return StubResponse(404)
                StubResponse(200, JSONArray(inbox[secret].orEmpty().toList()).toString())
            }
            else -> StubResponse(404)
        }
    }

    private fun sync(request: StubRequest, secret: String?, registration: Registration?): StubResponse {
        registrationFailure?.let { return StubResponse(it) }
        return when {
            request.method == "POST" && secret == null -> {
                if (!authorized(request)) return StubResponse(401)
                val newSecret = UUID.randomUUID().toString()
                registrations[newSecret] = Registration(JSONObject(request.body))
                StubResponse(201, headers = mapOf("X-PNS-Device-Secret" to newSecret))
            }
            registration == null -> StubResponse(404)
            request.method == "POST" -> { registration.body = JSONObject(request.body); StubResponse(200) }
            request.method == "GET" -> StubResponse(200, JSONObject().put("tags", JSONArray(registration.tags)).toString())
            request.method == "DELETE" -> { registrations.remove(secret); StubResponse(200) }
            else -> StubResponse(405)
        }
    }
}
