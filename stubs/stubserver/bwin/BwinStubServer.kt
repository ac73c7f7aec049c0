/*
 * Stand-in for the betting partner's odds service, an outside service that can't be had. Plain: it holds fixture
 * items (JSON objects) per competition, added with [addFixture]; GET fixtures?competitionIds=N&x-bwin-accessid=T
 * answers {"items":[...]} with the items held for competition N, for the access id it was made with; any other access
 * id is refused (401).
 */
package stubserver.bwin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse

class BwinStubServer private constructor(private val accessId: String,
                                         private val fixtures: ConcurrentHashMap<Int, CopyOnWriteArrayList<String>>) :
    StubHttpServer({ request -> answer(request, accessId, fixtures) }) {

    constructor(accessId: String) : this(accessId, ConcurrentHashMap())

    /** Holds one fixture item (a JSON object) of the competition. */
    fun addFixture(competitionId: Int, itemJson: String) {
        fixtures.getOrPut(competitionId) { CopyOnWriteArrayList() } += itemJson
    }

    private companion object {
        fun answer(request: StubRequest, accessId: String, fixtures: Map<Int, List<String>>): StubResponse = when {
            request.path != "/fixtures" -> StubResponse(404, """{"error":"not_found","message":"${request.path}"}""")
            request.query["x-bwin-accessid"] != accessId ->
                StubResponse(401, """{"error":"unauthorized","message":"Unknown access id"}""")
            else -> {
                val items = request.query["competitionIds"]?.toIntOrNull()?.let { fixtures[it] }.orEmpty()
                StubResponse(200, items.joinToString(",", """{"items":[""", "]}"))
            }
        }
    }
}
