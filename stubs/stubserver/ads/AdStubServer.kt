/*
 * Stand-in for the ad server of the vendored ad SDK (com.velrolia), an ad service that is not rebuilt. Plain: an ad
 * request (/NETWORK/banner?sid=CONTENT_UNIT...) for a content unit booked with [book] is answered with one
 * placeholder ad, whose image is a solid-colour picture this server also serves; any other is answered with no ad
 * (204, no body). Event tracker calls are answered and kept in [events].
 */
package stubserver.ads

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse

class AdStubServer private constructor(private val book: Book) : StubHttpServer(book::answer) {

    constructor() : this(Book())

    /** The ad requests received, newest last. */
    val adRequests: List<StubRequest> get() = book.adRequests

    /** The event numbers of the tracker calls received, in order. */
    val events: List<Int> get() = book.events

    /** Content units that get the placeholder ad from now on. */
    fun book(contentUnit: String) {
        book.contentUnits += contentUnit
    }

    private class Book {
        val contentUnits: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val adRequests = CopyOnWriteArrayList<StubRequest>()
        val events = CopyOnWriteArrayList<Int>()

        fun answer(request: StubRequest): StubResponse {
            val base = "http://${request.headers["host"]}/"
            val segments = request.path.trim('/').split('/')
            return when {
                segments.size == 2 && segments[1] == "banner" -> {
                    adRequests += request
                    val contentUnit = request.query["sid"].orEmpty()
                    if (contentUnit in contentUnits) {
                        StubResponse(200, placeholderAd(base, segments[0].toIntOrNull() ?: 0, contentUnit))
                    } else {
                        StubResponse(204)
                    }
                }
                request.path == "/placeholder.bmp" -> StubResponse(200, placeholderImage(), "image/bmp")
                request.path == "/event" -> {
                    events += request.query["e"]?.toIntOrNull() ?: -1
                    StubResponse(200)
                }
                else -> StubResponse(200)
            }
        }

        /** An image ad of 300 x 250, with trackers for the impression (1) and the viewability events (2, 3, 1000). */
        fun placeholderAd(base: String, networkId: Int, contentUnit: String): String {
            val trackers = listOf(1, 2, 3, 1000).joinToString(",") {
                """{"event":$it,"method":1,"url":"${base}event?e=$it"}"""
            }
            return """{"ad_type":"nativeimg","banner_id":"placeholder-$contentUnit","campaign_id":"placeholder",""" +
                """"click_url":"${base}click","contentunit_id":"$contentUnit","files":[],"height":250,"log_id":"1",""" +
                """"network_id":$networkId,"options":{"uses_custom_close":false},"placement_type":"inline",""" +
                """"webviewConfig":{"hardwareAccelerated":false},"width":300,"body":{"assets":[{"id":"1",""" +
                """"img":{"url":"${base}placeholder.bmp"},"link":{"url":"${base}click"},"required":1}],""" +
                """"eventtrackers":[$trackers],"ext":{"adData":{"contentunit":"$contentUnit"}},""" +
                """"link":{"url":"${base}click"},"privacy":"${base}privacy"}}"""
        }

        /**
         * A 4 x 4 BMP in one colour. Every byte of it is below 0x80, so it passes unchanged through the text body
         * of a StubResponse.
         */
        fun placeholderImage(): String {
            fun int32(value: Int) = listOf(value, value shr 8, value shr 16, value shr 24).map { (it and 0xff).toByte() }
            val header = listOf('B'.code.toByte(), 'M'.code.toByte()) + int32(54 + 48) + int32(0) + int32(54) +
                int32(40) + int32(4) + int32(4) + listOf<Byte>(1, 0, 24, 0) + int32(0) + int32(48) +
                int32(0) + int32(0) + int32(0) + int32(0)
            val pixels = List(16) { listOf<Byte>(0x70, 0x50, 0x20) }.flatten()
            return String((header + pixels).toByteArray(), Charsets.ISO_8859_1)
        }
    }
}
