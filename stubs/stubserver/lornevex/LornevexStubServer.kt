/*
 * Stand-in for the club data backend of the data SDK (de.lornevex.sdk), which can't be had: serves the SDK's GET paths
 * from a folder of JSON documents and keeps what is posted to it (push devices, poll votes) so that later answers show
 * it. README.md ("Stand-ins") describes the folder; sample-club/ beside this file is a small example club.
 */
package stubserver.lornevex

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse

/**
 * [root] holds one document per GET path (`<path>.json`, or `<path>.<locale>.json` for the locale the request names).
 * When [votingSecret] is given, a vote whose signature does not match it is refused with 401.
 */
class LornevexStubServer private constructor(private val backend: Backend) : StubHttpServer(backend::handle) {

    constructor(root: File, votingSecret: String? = null) : this(Backend(root, votingSecret))

    /** The push registrations posted so far, by FCM token. */
    val devices: Map<String, JsonObject> get() = backend.devices

    /** Every request path received, in order, with its query string (for checks of what the SDK sent). */
    val requests: List<String> get() = backend.requests.toList()

    internal class Backend(private val root: File, private val votingSecret: String?) {
        val devices = ConcurrentHashMap<String, JsonObject>()
        val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        /** questionId -> (voter uuid -> choiceId); a voter's later vote replaces the earlier one. */
        private val votes = ConcurrentHashMap<Int, MutableMap<String, Int>>()
        private val gson = GsonBuilder().serializeNulls().create()

        fun handle(request: StubRequest): StubResponse {
            val path = request.path.trim('/')
            requests.add(path + request.query.entries.joinToString("&", prefix = "?") { "${it.key}=${it.value}" })
            return when (request.method) {
                "GET" -> get(path, request.query)
                "POST" -> post(path, request.body)
                else -> error(405, "method not allowed")
            }
        }

        private fun get(path: String, query: Map<String, String>): StubResponse {
            DEVICE.matchEntire(path)?.let { m ->
                return devices[m.groupValues[1]]?.let { StubResponse(200, gson.toJson(it)) } ?: error(404, "no such device")
            }
            val document = read(path, query["locale"]) ?: return error(404, "not found: $path")
            return StubResponse(200, gson.toJson(select(withVotes(document), query)))
        }

        private fun post(path: String, body: String): StubResponse {
            val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
                ?: return error(400, "body is no JSON object")
            if (path == "notifications/devices") {
                val key = json.get("android_fcm_key")?.asString ?: return error(422, "android_fcm_key missing")
                devices[key] = json
                return StubResponse(201, gson.toJson(json))
            }
            val m = VOTE.matchEntire(path) ?: return error(404, "not found: $path")
            val questionPath = "clubs/${m.groupValues[1]}/polls/questions/${m.groupValues[2]}"
            val question = read(questionPath, null)?.asJsonObject ?: return error(404, "no such question")
            val vote = json.getAsJsonObject("vote") ?: return error(422, "vote missing")
            val choiceId = vote.get("choice_id")?.asInt ?: return error(422, "choice_id missing")
            val uuid = vote.get("uuid")?.asString ?: return error(422, "uuid missing")
            if (question.getAsJsonArray("choices").none { it.asJsonObject.get("id").asInt == choiceId }) {
                return error(422, "no such choice: $choiceId")
            }
            if (votingSecret != null && json.get("signature")?.asString != sign(choiceId, uuid, votingSecret)) {
                return error(401, "bad signature")
            }
            votes.getOrPut(question.get("id").asInt) { ConcurrentHashMap() }[uuid] = choiceId
            return StubResponse(201, gson.toJson(withVotes(question)))
        }

        /** `<path>.<locale>.json` if the folder has one, else `<path>.json`. */
        private fun read(path: String, locale: String?): JsonElement? {
            if (path.split('/').any { it == ".." || it.isEmpty() }) return null
            val file = listOfNotNull(locale?.let { File(root, "$path.$it.json") }, File(root, "$path.json"))
                .firstOrNull { it.isFile } ?: return null
            return JsonParser.parseString(file.readText())
        }

        /** Adds the held votes to every poll question in [element] (objects with an id and choices). */
        private fun withVotes(element: JsonElement): JsonElement {
            val copy = element.deepCopy()
            fun walk(e: JsonElement) {
                when {
                    e.isJsonArray -> e.asJsonArray.forEach(::walk)
                    e.isJsonObject -> {
                        val o = e.asJsonObject
                        val held = o.get("id")?.takeIf { it.isJsonPrimitive }?.let { votes[it.asInt] }
                        val choices = o.get("choices")?.takeIf { it.isJsonArray }?.asJsonArray
                        if (held != null && choices != null) count(o, choices, held.values)
                        o.entrySet().forEach { walk(it.value) }
                    }
                }
            }
            walk(copy)
            return copy
        }

        private fun count(question: JsonObject, choices: JsonArray, held: Collection<Int>) {
            var total = 0
            choices.forEach { c ->
                val choice = c.asJsonObject
                val n = (choice.get("number_of_votes")?.asInt ?: 0) + held.count { it == choice.get("id").asInt }
                choice.addProperty("number_of_votes", n)
                total += n
            }
            choices.forEach { c ->
                val choice = c.asJsonObject
                val share = if (total == 0) 0f else choice.get("number_of_votes").asInt * 100f / total
                choice.addProperty("percentage_of_votes", share)
            }
            question.addProperty("number_of_votes", total)
        }

        /**
         * Narrows a list document by the query: `until` (the items after the one with that id), `types[]`/`source[]`
         * (items of that type), `page` and `limit` (pages of `limit` items, 20 by default, from page 1).
         */
        private fun select(document: JsonElement, query: Map<String, String>): JsonElement {
            if (!document.isJsonArray) return document
            var items = document.asJsonArray.toList()
            query["until"]?.let { until ->
                val at = items.indexOfFirst { it.isJsonObject && it.asJsonObject.get("id")?.asString == until }
                if (at >= 0) items = items.drop(at + 1)
            }
            (query["types[]"] ?: query["source[]"])?.let { type ->
                items = items.filter { it.isJsonObject && it.asJsonObject.get("type")?.asString == type }
            }
            val limit = query["limit"]?.toIntOrNull()
            val page = query["page"]?.toIntOrNull()
            if (page != null) {
                val size = limit ?: 20
                items = items.drop((page - 1).coerceAtLeast(0) * size).take(size)
            } else if (limit != null) {
                items = items.take(limit)
            }
            return JsonArray().apply { items.forEach(::add) }
        }

        private fun error(status: Int, message: String) =
            StubResponse(status, gson.toJson(mapOf("code" to status, "error" to "error", "message" to message)))
    }

    companion object {
        private val DEVICE = Regex("notifications/devices/([^/]+)")
        private val VOTE = Regex("clubs/([^/]+)/polls/questions/(\\d+)/votes")

        /** The signature the backend expects for a vote: Base64 of HMAC-SHA256 over the vote's form and the secret. */
        fun sign(choiceId: Int, uuid: String, secret: String): String {
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
            return Base64.getEncoder().encodeToString(
                mac.doFinal("vote[choice_id]=$choiceId&vote[uuid]=$uuid$secret".toByteArray())
            )
        }
    }
}
