/*
 * Stand-in for the overlay push SDK's servers (com.quasatia.sdk), which can't be had: the registration service
 * (GET sfactor-ws/um?action=reg|sdk_update) and the content service (GET <pressageId>). It keeps what it is sent:
 * devices registered by phone number, group subscriptions, and the pressages published to it ([publish]), and
 * answers from those. The SDK reaches it through its "server_url" and "content_url"
 * settings pointed at [baseUrl].
 */
package stubserver.quasatia

import org.json.JSONObject
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class QuasatiaStubServer private constructor(private val state: State) : StubHttpServer(state::handle) {

    constructor() : this(State())

    /** Registered devices: phone number (pn) to the token handed out and the push id last sent. */
    val devices: Map<String, Pair<String, String>> get() = state.devices

    /** Group subscriptions: "group/user" to the push id and app version last sent. */
    val subscriptions: Map<String, Pair<String, String>> get() = state.subscriptions

    /** Publishes a pressage (its JSON, with a "pressageId") for the content service to serve. */
    fun publish(pressage: JSONObject) {
        state.pressages[pressage.getString("pressageId")] = pressage.toString()
    }

    private class State {
        val devices = ConcurrentHashMap<String, Pair<String, String>>()
        val subscriptions = ConcurrentHashMap<String, Pair<String, String>>()
        val pressages = ConcurrentHashMap<String, String>()

        private fun json(vararg pairs: Pair<String, Any?>) = StubResponse(200, JSONObject(mapOf(*pairs)).toString())

        fun handle(request: StubRequest): StubResponse {
            val q = request.query
            return when {
                request.path == "/sfactor-ws/um" && q["action"] == "reg" -> {
                    val pn = q["pn"].orEmpty()
                    if (pn.isEmpty() || q["platform"] != "android") return json("error" to "pn and platform=android needed")
                    val token = devices[pn]?.first ?: UUID.nameUUIDFromBytes("$pn/${q["email"]}".toByteArray()).toString()
                    devices[pn] = token to q["push_id"].orEmpty()
                    json("result" to token)
                }
                request.path == "/sfactor-ws/um" && q["action"] == "sdk_update" -> {
                    val group = q["gid"].orEmpty()
                    val pushId = q["push_id"].orEmpty()
                    if (group.isEmpty() || pushId.isEmpty()) return json("error" to "gid and push_id needed")
                    if (q["welcomeOnly"] != "true") subscriptions["$group/${q["uid"].orEmpty()}"] = pushId to q["version"].orEmpty()
                    json("result" to "ok")
                }
                request.method == "GET" -> pressages[request.path.removePrefix("/")]
                    ?.let { StubResponse(200, it) } ?: StubResponse(404, "{\"error\":\"no such pressage\"}")
                else -> StubResponse(400, "{\"error\":\"unknown request\"}")
            }
        }
    }
}
