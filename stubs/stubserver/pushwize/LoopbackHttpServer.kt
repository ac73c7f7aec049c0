/*
 * Stand-in servers' transport for the push stand-in (not outside code): a minimal HTTP/1.1 server on this machine's
 * loopback address and a free port, one request a connection. It exists beside stubserver.StubHttpServer because the
 * JDK server that one uses rewrites response header names ("X-Pns-..." to "X-pns-..."), and the push client reads its
 * device secret from the header only as the push service spells it. Requests and answers are StubRequest/StubResponse.
 */
package stubserver.pushwize

import java.io.BufferedInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URI
import stubserver.StubRequest
import stubserver.StubResponse

open class LoopbackHttpServer(private val handler: (StubRequest) -> StubResponse) : AutoCloseable {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    init {
        Thread({
            while (!socket.isClosed) {
                val connection = try { socket.accept() } catch (e: SocketException) { break }
                Thread({ connection.use { serve(it) } }, "stub-push-conn").apply { isDaemon = true }.start()
            }
        }, "stub-push").apply { isDaemon = true }.start()
    }

    /** http://127.0.0.1:PORT/ */
    val baseUrl: String get() = "http://${socket.inetAddress.hostAddress}:${socket.localPort}/"

    private fun readLine(input: InputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1 || c == '\n'.code) break
            if (c != '\r'.code) line.append(c.toChar())
        }
        return line.toString()
    }

    private fun serve(connection: Socket) {
        val input = BufferedInputStream(connection.getInputStream())
        val (method, target) = readLine(input).split(' ').let { it[0] to it[1] }
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            val (name, value) = line.split(':', limit = 2)
            headers[name.trim().lowercase()] = value.trim()
        }
        val body = ByteArray(headers["content-length"]?.toInt() ?: 0)
        var read = 0
        while (read < body.size) read += input.read(body, read, body.size - read).also { if (it < 0) return }
        val uri = URI(target)
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
        }
        val response = try {
            handler(StubRequest(method, uri.rawPath, query, headers, body.toString(Charsets.UTF_8)))
        } catch (e: Exception) {
            StubResponse(500, "{\"error\":\"${e.message}\"}")
        }
        val bytes = response.body.toByteArray(Charsets.UTF_8)
        val head = StringBuilder("HTTP/1.1 ${response.status} Stub\r\n")
            .append("Content-Type: ${response.contentType}\r\n")
            .append("Content-Length: ${bytes.size}\r\n")
            .append("Connection: close\r\n")
        response.headers.forEach { (name, value) -> head.append("$name: $value\r\n") }
        head.append("\r\n")
        connection.getOutputStream().apply {
            write(head.toString().toByteArray(Charsets.ISO_8859_1))
            write(bytes)
            flush()
        }
    }

    override fun close() = socket.close()
}
