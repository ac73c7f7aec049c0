/*
 * Stand-in servers' common part (not outside code): a plain HTTP server on this machine's loopback address, on a free
 * port, built on the JDK's com.sun.net.httpserver (HTTPS with the key of [tls] when one is given). Each stand-in server
 * in stubs/ answers its requests in [handler]; a gzip-encoded request body reaches it decoded.
 */
package stubserver

import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.SSLContext

/**
 * Each request becomes a StubRequest (query decoded, header names lower-cased, gzip bodies
 * inflated) for the handler, whose StubResponse is written back; a handler exception gives a 500
 * reply.
 */
class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
)

class StubResponse(val status: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8",
                   val headers: Map<String, String> = emptyMap())

open class StubHttpServer(tls: SSLContext?, private val handler: (StubRequest) -> StubResponse) : AutoCloseable {

    constructor(handler: (StubRequest) -> StubResponse) : this(null, handler)

    private val server: HttpServer = InetSocketAddress(InetAddress.getLoopbackAddress(), 0).let { address ->
        if (tls == null) HttpServer.create(address, 0)
        else HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(tls) }
    }

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = exchange.requestBody.let { if (headers["content-encoding"] == "gzip") GZIPInputStream(it) else it }
            val request = StubRequest(exchange.requestMethod, uri.path, query, headers, body.readBytes().toString(Charsets.UTF_8))
            val response = try { handler(request) } catch (e: Exception) { StubResponse(500, "{\"error\":\"${e.message}\"}") }
            val bytes = response.body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", response.contentType)
            response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            // A length of -1 tells the JDK server that no body follows, as a 204 reply needs.
            exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        server.start()
    }

    /** http://127.0.0.1:PORT/ (https:// with [tls]) */
    val baseUrl: String get() = "${if (server is HttpsServer) "https" else "http"}://${server.address.address.hostAddress}:${server.address.port}/"

    override fun close() = server.stop(0)
}
