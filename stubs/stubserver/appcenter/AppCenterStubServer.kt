/*
 * Stand-in for App Center's log ingestion service (the service of com.microsoft.appcenter's Analytics), a service that
 * can't be had here. Plain: App Center sends over HTTPS only, so it answers on HTTPS, with a certificate for 127.0.0.1
 * that the JDK's keytool makes at its first start ([tls] holds its key and the trust a client needs for it). A batch
 * of logs (POST logs?api-version=1.0.0 with an App-Secret header, body {"logs":[...]}) is answered 200 and each of its
 * logs is kept in [logs]; any other request is answered 404.
 */
package stubserver.appcenter

import java.io.File
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.json.JSONObject
import stubserver.StubHttpServer
import stubserver.StubResponse

class AppCenterStubServer private constructor(private val received: CopyOnWriteArrayList<JSONObject>) :
    StubHttpServer(tls, { request ->
        if (request.method == "POST" && request.path == "/logs" && !request.headers["app-secret"].isNullOrEmpty()) {
            val logs = JSONObject(request.body).getJSONArray("logs")
            (0 until logs.length()).forEach { received += logs.getJSONObject(it) }
            StubResponse(200, """{"status":"Success"}""")
        } else StubResponse(404, """{"error":"not_found","message":"${request.path}"}""")
    }) {

    constructor() : this(CopyOnWriteArrayList())

    /** The logs received, oldest first: JSON objects with their "type" ("event", "startSession", ...), an event's "name". */
    val logs: List<JSONObject> get() = received

    companion object {
        private const val PASSWORD = "stand-in"

        /** The stand-in's TLS context: its key and certificate, and trust in that certificate (for its clients). */
        val tls: SSLContext by lazy {
            val file = File.createTempFile("appcenter-stub", ".p12").apply { delete(); deleteOnExit() }
            ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "stub",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", file.path, "-storepass", PASSWORD)
                .redirectErrorStream(true).start().apply { inputStream.readBytes(); check(waitFor() == 0) }
            val key = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val trust = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("stub", key.getCertificate("stub")) }
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(key, PASSWORD.toCharArray()) }.keyManagers,
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }.trustManagers, null)
            }
        }
    }
}
