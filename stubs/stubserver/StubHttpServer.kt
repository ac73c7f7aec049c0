/*
 * Stand-in servers' common part (not outside code): a plain HTTP server on this machine's loopback address, on a free
 * port, built on the JDK's com.sun.net.httpserver. Each stand-in server in stubs/ answers its requests in [handler].
 */
package stubserver

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
)

class StubResponse(val status: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8",
                   val headers: Map<String, String> = emptyMap())

open class StubHttpServer(private val handler: (StubRequest) -> StubResponse) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val request = StubRequest(exchange.requestMethod, uri.path, query, headers,
                exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val response = try { handler(request) } catch (e: Exception) { StubResponse(500, "{\"error\":\"${e.message}\"}") }
            val bytes = response.body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", response.contentType)
            response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        server.start()
    }

    /** http://127.0.0.1:PORT/ */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    override fun close() = server.stop(0)
}
