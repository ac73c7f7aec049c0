/*
 * Stand-in for the sign-in service (an OpenID Connect provider), a service that is not rebuilt. Plain: it holds the
 * accounts given to [addAccount] and one registered client ([clientId]). Its discovery document
 * (.well-known/openid-configuration) names its endpoints. The authorization endpoint (services/oauth2/authorize) is the
 * browser's login page: GET shows the login form for the request; the form posted with a held account and its password
 * redirects to the request's redirect_uri with a one-time code (and the request's state), a wrong login is refused
 * (401, the form again). The token endpoint (POST services/oauth2/token) exchanges a code for a new access token when the
 * client, the redirect_uri and the PKCE verifier (S256, when the request had a challenge) match the code's request, and
 * refuses anything else (400 invalid_grant). The user info endpoint (GET services/oauth2/userinfo) answers the held user
 * info of the account a bearer token was issued for, and refuses any other token (401).
 */
package stubserver.signin

import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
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

    /** The client id of the one client registered here (the app). */
    val clientId: String get() = holder.clientId

    /** The discovery document, naming this server's endpoints. */
    val discoveryJson: String get() = holder.discovery()

    /** A code's authorization request: the account logged in and what the token request must match. */
    private class Grant(val username: String, val redirectUri: String, val codeChallenge: String?)

    private class Holder {
        lateinit var baseUrl: () -> String
        val clientId = "club-app"
        val accounts = ConcurrentHashMap<String, Pair<String, String>>()
        val codes = ConcurrentHashMap<String, Grant>()
        val tokens = ConcurrentHashMap<String, String>()

        fun discovery(): String {
            val base = baseUrl()
            return """{"issuer":"$base","authorization_endpoint":"${base}services/oauth2/authorize",""" +
                """"token_endpoint":"${base}services/oauth2/token","userinfo_endpoint":"${base}services/oauth2/userinfo",""" +
                """"jwks_uri":"${base}id/keys","response_types_supported":["code"],"subject_types_supported":["public"],""" +
                """"id_token_signing_alg_values_supported":["RS256"],"code_challenge_methods_supported":["S256"]}"""
        }

        fun answer(request: StubRequest): StubResponse = when (request.path) {
            "/.well-known/openid-configuration" -> StubResponse(200, discovery())
            "/services/oauth2/authorize" -> if (request.method == "POST") authorize(form(request.body)) else page(request.query, 200)
            "/services/oauth2/token" -> token(form(request.body))
            "/services/oauth2/userinfo" -> {
                val token = request.headers["authorization"]?.removePrefix("Bearer ")
                val account = token?.let { tokens[it] }?.let { accounts[it] }
                if (account == null) StubResponse(401, """{"error":"invalid_token","message":"Bad token"}""")
                else StubResponse(200, account.second)
            }
            else -> StubResponse(404, """{"error":"not_found"}""")
        }

        private fun form(body: String) = body.split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

        /** The login form, carrying the authorization request's parameters. */
        private fun page(params: Map<String, String>, status: Int): StubResponse {
            fun html(text: String) = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
            val hidden = params.filterKeys { it != "username" && it != "password" }.entries
                .joinToString("") { (k, v) -> """<input type="hidden" name="${html(k)}" value="${html(v)}">""" }
            val refused = if (status == 401) "<p>Wrong e-mail address or password.</p>" else ""
            return StubResponse(status, """<html><body>$refused<form method="post">$hidden<input name="username">""" +
                """<input name="password" type="password"><button>Log in</button></form></body></html>""", "text/html; charset=utf-8")
        }

        private fun authorize(form: Map<String, String>): StubResponse {
            val redirectUri = form["redirect_uri"].orEmpty()
            if (form["client_id"] != clientId || form["response_type"] != "code" || redirectUri.isEmpty()) {
                return StubResponse(400, """{"error":"invalid_request"}""")
            }
            val username = form["username"].orEmpty()
            if (accounts[username]?.first != form["password"]) return page(form, 401)
            val code = UUID.randomUUID().toString()
            codes[code] = Grant(username, redirectUri, form["code_challenge"])
            val state = form["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
            val location = redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=$code$state"
            return StubResponse(302, headers = mapOf("Location" to location))
        }

        private fun token(form: Map<String, String>): StubResponse {
            val grant = form["code"]?.let { codes.remove(it) }
            val verifier = form["code_verifier"].orEmpty()
            if (form["grant_type"] != "authorization_code" || grant == null || form["client_id"] != clientId ||
                form["redirect_uri"] != grant.redirectUri || grant.codeChallenge != null && grant.codeChallenge != s256(verifier)) {
                return StubResponse(400, """{"error":"invalid_grant","message":"authentication failure"}""")
            }
            val token = UUID.randomUUID().toString()
            tokens[token] = grant.username
            return StubResponse(200, """{"access_token":"$token","token_type":"Bearer","expires_in":3600}""")
        }

        private fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
    }
}
