// Stand-in for the sign-in service (an OpenID Connect authority with one path per policy,
// <authority>/<policy>/oauth2/v2.0/authorize and .../token, as OAuthRequestFactory builds them),
// which can't be reached here. It issues tokens for the account it was given: the login_hint, the
// account of an id_token_hint it issued (the magic link's), or the email posted from its sign-in
// form. HTTPS on 127.0.0.1 (AppAuth sends token requests over https only), with a certificate
// that the JDK's keytool makes; starting the server makes this JVM trust it (trustOnThisJvm), as a
// phone with the server's certificate installed would. State in memory; ID tokens are unsigned JWTs
// (AppAuth checks their claims, not a signature).
package com.we.weshare.localbackend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class SignInServer(private val port: Int = DEFAULT_PORT) {

    /** An issued authorization code: what the token request must match. */
    private class Grant(val account: String, val clientId: String, val redirectUri: String, val challenge: String?, val nonce: String?)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpsServer? = null

    /** Accounts that got tokens, in order. */
    val signedIn: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    val baseUrl: String get() = "https://127.0.0.1:${server?.address?.port ?: port}"

    fun start(): SignInServer {
        val context = sslContext()
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            httpsConfigurator = HttpsConfigurator(context)
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
        trustOnThisJvm()
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** This JVM's HTTPS connections trust this server's certificate (and only it). */
    fun trustOnThisJvm() {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext().socketFactory)
    }

    /** The id_token_hint a magic link for [account] carries. */
    fun hintFor(account: String): String = jwt(mapOf("iss" to ISSUER, "sub" to account, "email" to account))

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val params = query(exchange.requestURI.rawQuery) +
            if (exchange.requestMethod == "POST") query(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) else emptyMap()
        when {
            path.endsWith("/oauth2/v2.0/authorize") -> authorize(exchange, params)
            path.endsWith("/oauth2/v2.0/token") && exchange.requestMethod == "POST" -> token(exchange, params)
            else -> send(exchange, 404, mapOf("error" to "not_found"))
        }
    }

    /** Redirects to the client with a code for the account given, or shows the sign-in form. */
    private fun authorize(exchange: HttpExchange, params: Map<String, String>) {
        val redirectUri = params["redirect_uri"]
        val clientId = params["client_id"]
        if (redirectUri == null || clientId == null || params["response_type"] != "code") {
            return send(exchange, 400, mapOf("error" to "invalid_request"))
        }
        val account = params["email"]?.takeIf { it.isNotBlank() }
            ?: params["login_hint"]?.takeIf { it.isNotBlank() }
            ?: params["id_token_hint"]?.let { claims(it)?.get("sub") as? String }
        if (account == null) {
            val form = "<html><body><form method=\"post\" action=\"${exchange.requestURI}\">" +
                "<input name=\"email\" type=\"email\"/><button type=\"submit\">Sign in</button></form></body></html>"
            return sendText(exchange, 200, "text/html", form)
        }
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(account, clientId, redirectUri, params["code_challenge"], params["nonce"])
        val location = StringBuilder(redirectUri).append(if ('?' in redirectUri) '&' else '?').append("code=").append(code)
        params["state"]?.let { location.append("&state=").append(URLEncoder.encode(it, "UTF-8")) }
        exchange.responseHeaders.set("Location", location.toString())
        exchange.sendResponseHeaders(302, -1)
    }

    /** Exchanges a code (with its PKCE verifier) or a refresh token for tokens. */
    private fun token(exchange: HttpExchange, params: Map<String, String>) {
        val grant = when (params["grant_type"]) {
            "authorization_code" -> codes.remove(params["code"] ?: "")?.takeIf { grant ->
                grant.redirectUri == params["redirect_uri"] && grant.clientId == params["client_id"] &&
                    (grant.challenge == null || grant.challenge == s256(params["code_verifier"] ?: ""))
            }
            "refresh_token" -> refreshTokens[params["refresh_token"] ?: ""]?.let { Grant(it.account, it.clientId, it.redirectUri, null, null) }
            else -> null
        } ?: return send(exchange, 400, mapOf("error" to "invalid_grant"))
        val now = System.currentTimeMillis() / 1000
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = grant
        signedIn.add(grant.account)
        val idClaims = mutableMapOf<String, Any>("iss" to ISSUER, "sub" to grant.account, "email" to grant.account,
            "aud" to grant.clientId, "iat" to now, "exp" to now + LIFETIME)
        grant.nonce?.let { idClaims["nonce"] = it }
        send(exchange, 200, mapOf(
            "token_type" to "Bearer",
            "access_token" to UUID.randomUUID().toString(),
            "id_token" to jwt(idClaims),
            "refresh_token" to refreshToken,
            "expires_in" to LIFETIME,
        ))
    }

    private fun jwt(claims: Map<String, Any>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(json.toJson(value).toByteArray())
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(claims) + "."
    }

    private fun claims(token: String): Map<*, *>? = runCatching {
        json.fromJson(String(Base64.getUrlDecoder().decode(token.split('.')[1]))) as? Map<*, *>
    }.getOrNull()

    private fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun send(exchange: HttpExchange, status: Int, body: Any) =
        sendText(exchange, status, "application/json; charset=utf-8", json.toJson(body))

    private fun sendText(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_PORT = 8794
        const val ISSUER = "https://127.0.0.1/signin"
        private const val LIFETIME = 3600L
        private val password = UUID.randomUUID().toString().toCharArray()
        private var sslContext: SSLContext? = null

    /** A key and self-signed certificate for 127.0.0.1 from the JDK's keytool, made once a JVM. */
    @Synchronized
    private fun sslContext(): SSLContext = sslContext ?: run {
        val file = File.createTempFile("signin", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "signin", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
            "-keystore", file.path, "-storepass", String(password), "-keypass", String(password))
            .redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
        check(process.waitFor() == 0) { "keytool failed: $output" }
        val keyStore = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }.also { sslContext = it }
    }
    }
}
