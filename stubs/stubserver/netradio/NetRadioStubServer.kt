/*
 * Stand-in for the club's net radio stream, a live audio source that can't be had: a plain HTTP server on this
 * machine's loopback address, on a free port, that answers every GET with a WAV stream (16-bit mono PCM, a 440 Hz
 * tone of [seconds]). The app reaches it through the custom field `netradio_link` (the club backend's setting).
 */
package stubserver.netradio

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.sin

class NetRadioStubServer(private val seconds: Int = 60) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths asked for so far, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val body = wav()
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, body.size.toLong())
            runCatching { exchange.responseBody.use { it.write(body) } }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-radio").apply { isDaemon = true } }
        server.start()
    }

    /** http://127.0.0.1:PORT/ */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    private fun wav(): ByteArray {
        val rate = 8_000
        val samples = rate * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16)
            put("data".toByteArray()); putInt(samples * 2)
        }
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) data.putShort((8_000 * sin(2 * PI * 440 * i / rate)).toInt().toShort())
        return ByteArrayOutputStream().apply { write(header.array()); write(data.array()) }.toByteArray()
    }

    override fun close() = server.stop(0)
}
