/*
 * Stand-in for the sign-in service (an OpenID Connect provider), a service that is not rebuilt. Plain: it holds the
 * accounts given to [addAccount]; a password login (POST services/oauth2/token) for a held account with its password
 * is answered with a new access token, any other is refused (400 invalid_grant); the user info endpoint
 * (GET services/oauth2/userinfo) answers the held user info of the account a bearer token was issued for, and refuses
 * any other token (401). Its discovery document (.well-known/openid-configuration) names these endpoints.
 */
package stubserver.signin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse

class SignInStubServer private constructor(private val holder: Holder) : StubHttpServer(holder::answer) {

    constructor() : this(Holder())

    init {
        holder.baseUrl = { baseUrl }
    }

    /** Holds an account: its login and the user info JSON that its user info request is answered with. */
    fun addAccount(username: String, password: String, userInfoJson: String) {
        holder.accounts[username] = password to userInfoJson
    }

    /** The discovery document, naming this server's endpoints. */
    val discoveryJson: String get() = holder.discovery()

    private class Holder {
        lateinit var baseUrl: () -> String
        val accounts = ConcurrentHashMap<String, Pair<String, String>>()
        val tokens = ConcurrentHashMap<String, String>()

        fun discovery(): String {
            val base = baseUrl()
            return """{"issuer":"$base","authorization_endpoint":"${base}services/oauth2/authorize",""" +
                """"token_endpoint":"${base}services/oauth2/token","userinfo_endpoint":"${base}services/oauth2/userinfo",""" +
                """"jwks_uri":"${base}id/keys","response_types_supported":["code"],"subject_types_supported":["public"],""" +
                """"id_token_signing_alg_values_supported":["RS256"]}"""
        }

        fun answer(request: StubRequest): StubResponse = when (request.path) {
            "/.well-known/openid-configuration" -> StubResponse(200, discovery())
            "/services/oauth2/token" -> login(request)
            "/services/oauth2/userinfo" -> {
                val token = request.headers["authorization"]?.removePrefix("Bearer ")
                val account = token?.let { tokens[it] }?.let { accounts[it] }
                if (account == null) StubResponse(401, """{"error":"invalid_token","message":"Bad token"}""")
                else StubResponse(200, account.second)
            }
            else -> StubResponse(404, """{"error":"not_found"}""")
        }

        private fun login(request: StubRequest): StubResponse {
            val form = request.body.split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            val username = form["username"].orEmpty()
            if (request.method != "POST" || form["grant_type"] != "password" ||
                accounts[username]?.first != form["password"]) {
                return StubResponse(400, """{"error":"invalid_grant","message":"authentication failure"}""")
            }
            val token = UUID.randomUUID().toString()
            tokens[token] = username
            return StubResponse(200, """{"access_token":"$token","token_type":"Bearer","expires_in":3600}""")
        }
    }
}
