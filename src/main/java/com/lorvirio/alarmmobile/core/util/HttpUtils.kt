/*
 * Builds requests for the web service and runs them on OkHttp clients derived from one lazily
 * built base client that keeps cookies in CoreCookieJar. Callers build a Request with
 * createHttpPost or createHttpPostFile, then pass it to executeHttpRequest for a blocking call or
 * to enqueueHttpRequest for a callback. In a debug build each path logs the method and URL first.
 * The long-timeout, clear-text and local HTTPS clients start from the base client through
 * newBuilder, so they keep its cookie jar and timeouts except where they override them.
 */
package com.lorvirio.alarmmobile.core.util

import android.annotation.SuppressLint
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the web service's HTTP requests (form POSTs of the request's post data) and runs them on
 * one shared OkHttp client, which keeps the service's cookies in [CoreCookieJar].
 */
object HttpUtils {

    private const val HTTP_TIMEOUT_SECONDS = 30L
    private const val LONG_HTTP_TIMEOUT_SECONDS = 120L
    private const val DEFAULT_MIME_TYPE = "application/octet-stream"

    /**
     * Built on first use; each derived client starts from this one, so reading any of them builds
     * it too.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cookieJar(CoreCookieJar)
            .connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Only the read and write waits grow to 120 seconds; the 30-second connect timeout is kept
     * from the base client.
     */
    private val longTimeoutHttpClient: OkHttpClient by lazy {
        httpClient.newBuilder()
            .readTimeout(LONG_HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(LONG_HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A POST of the post data as an application/x-www-form-urlencoded body.
     */
    @JvmStatic
    fun createHttpPost(path: String?, postData: Map<String, String>): Request {
        // Each map entry becomes one url-encoded form field; an empty map gives an empty form
        // body.
        val formBody = FormBody.Builder()
        for ((key, value) in postData) {
            formBody.add(key, value)
        }
        // A null path throws IllegalArgumentException with this message before the request is
        // built.
        return Request.Builder()
            .url(requireNotNull(path) { "The request has no URL" })
            .post(formBody.build())
            .build()
    }

    /**
     * A multipart POST of the post data as form fields and the file as the "file" part.
     */
    @JvmStatic
    fun createHttpPostFile(path: String?, postData: Map<String, String>, file: File): Request {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Holds the map's monitor while its entries are read, so code that synchronizes on the
        // same map waits until the form parts are added.
        synchronized(postData) {
            for ((key, value) in postData) {
                body.addFormDataPart(key, value)
            }
        }
        // The part's content type comes from the file's extension; the file is read when the body
        // is written, not here.
        body.addFormDataPart("file", file.name, file.asRequestBody(getMimeTypeFromFilename(file.name).toMediaTypeOrNull()))
        return Request.Builder()
            .url(requireNotNull(path) { "The request has no URL" })
            .post(body.build())
            .build()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun executeHttpRequest(request: Request, useLongHttpTimeout: Boolean, buildConfigHelper: BuildConfigHelper): Response {
        logRequest(request, buildConfigHelper)
        // Only this path can use the 120-second client; enqueueHttpRequest always uses the
        // 30-second one.
        val client = if (useLongHttpTimeout) longTimeoutHttpClient else httpClient
        // Blocks the calling thread, and the caller owns the returned Response and must close it.
        return client.newCall(request).execute()
    }

    @JvmStatic
    fun enqueueHttpRequest(request: Request, buildConfigHelper: BuildConfigHelper, callback: Callback) {
        logRequest(request, buildConfigHelper)
        // Returns at once, and OkHttp calls the callback on its own thread.
        httpClient.newCall(request).enqueue(callback)
    }

    /**
     * Posts the JSON object to the off-site service at [url] and returns its JSON answer.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun executeOffSiteHttpRequest(json: JSONObject, url: String, buildConfigHelper: BuildConfigHelper): JSONObject {
        val request = Request.Builder()
            .url(url)
            .post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        logRequest(request, buildConfigHelper)
        // The use block closes the response when it ends, including on the return from inside it.
        httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (buildConfigHelper.isDebug) {
                // Logged at the personal-data priority, which the internal log file leaves out.
                BaseLogger.pi(body)
            }
            return JSONObject(body)
        }
    }

    /**
     * A client for plain-HTTP devices on the local network.
     */
    @JvmStatic
    fun getHttpClientForClearText(): OkHttpClient {
        return httpClient.newBuilder()
            .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT))
            .build()
    }

    /**
     * A client for HTTPS devices on the local network, whose certificates are self-signed: the
     * certificate is not checked, and only the given hosts are accepted. With
     * [enableLogcatIntentListener] each call is logged.
     */
    @JvmStatic
    fun getNoCertOkHttpsClient(hosts: Set<String>, enableLogcatIntentListener: Boolean): OkHttpClient {
        val trustManager = object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

            @SuppressLint("TrustAllX509TrustManager")
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

        val builder = httpClient.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier { hostname, _ -> hosts.contains(hostname) }
        if (enableLogcatIntentListener) {
            // An application interceptor that logs the method and URL before the call and the
            // status code after it; if proceed throws, the second line is never logged.
            builder.addInterceptor { chain ->
                val request = chain.request()
                BaseLogger.d("--> " + request.method + " " + request.url)
                val response = chain.proceed(request)
                BaseLogger.d("<-- " + response.code + " " + request.url)
                response
            }
        }
        return builder.build()
    }

    /**
     * The MIME type for the file name's extension, or application/octet-stream when it is unknown.
     */
    @JvmStatic
    fun getMimeTypeFromFilename(filename: String?): String {
        // A null name is treated as empty, so it gets the default type.
        val extension = MimeTypeMap.getFileExtensionFromUrl(filename ?: "")
        if (extension.isNullOrEmpty()) {
            return DEFAULT_MIME_TYPE
        }
        // MimeTypeMap keys are lower-case, so "photo.JPG" gives "JPG", becomes "jpg" and maps to
        // image/jpeg.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: DEFAULT_MIME_TYPE
    }

    private fun logRequest(request: Request, buildConfigHelper: BuildConfigHelper) {
        // Logged at the personal-data debug priority, so only debug builds write the URL, and the
        // internal log file drops it.
        if (buildConfigHelper.isDebug) {
            BaseLogger.pd(request.method + " " + request.url)
        }
    }
}
