/*
 * Stand-in for the SmartAd JSON ad service, an ad service that is not rebuilt. Plain: every ad call (GET ac?...) is
 * answered with no ad (404 with the service's JSON error body); the calls received are kept in [adRequests].
 */
package stubserver.smartad

import java.util.concurrent.CopyOnWriteArrayList
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse

class SmartAdStubServer private constructor(private val received: CopyOnWriteArrayList<StubRequest>) :
    StubHttpServer({ request ->
        if (request.path == "/ac") {
            received += request
            StubResponse(404, """{"error":"no_ad","message":"No ad for this placement"}""")
        } else StubResponse(404, """{"error":"not_found","message":"${request.path}"}""")
    }) {

    constructor() : this(CopyOnWriteArrayList())

    /** The ad calls received, newest last. */
    val adRequests: List<StubRequest> get() = received
}
