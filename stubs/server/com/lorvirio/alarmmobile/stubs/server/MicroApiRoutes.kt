package com.lorvirio.alarmmobile.stubs.server

import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * One call to a micro-API: REST with JSON, sent to https://<base endpoint>/<path> with the bearer
 * token that GetMicroApiInfo handed out for the API.
 */
class MicroApiCall(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: String,
    val customer: Customer,
    val system: CustomerSystem,
    val server: StandInServer,
)

/** The routes of one micro-API, each by "METHOD path" (e.g. "POST api/v1/NoonlightAlarm/Create"). */
interface MicroApiArea {
    /** The API's number, as the app's MicroApiEnum gives it. */
    val api: Int
    val routes: Map<String, (MicroApiCall) -> Reply>
}

/**
 * The HTTPS side of the stand-in, where the micro-API routes are served. Its certificate is made
 * for 127.0.0.1 when first needed; [trustIt] makes this JVM's default trust store hold it, so the
 * app's HTTP client accepts the stand-in (and nothing else).
 */
object MicroApiTls {
    private const val PASSWORD = "stand-in"

    private val keyStoreFile: File by lazy {
        val file = File.createTempFile("stand-in-tls", ".p12")
        file.delete()
        file.deleteOnExit()
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
            "-storetype", "PKCS12", "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "keytool failed: $output" }
        file
    }

    val sslContext: SSLContext by lazy {
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStoreFile.inputStream().use { keyStore.load(it, PASSWORD.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
        SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
            // An engine made now sets up the JVM's TLS tables with its own providers, before the
            // app under test adds its security provider (which can't build some of them).
            .also { it.createSSLEngine() }
    }

    fun trustIt() {
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
}
