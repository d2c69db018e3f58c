/*
 * Builds one OkHttp Request from the settings of a single API call. toHttpRequest picks a JSON
 * body or a multipart form body. Both paths end in toRequestBuilder, which builds the URL from the
 * base URL, the path and the query parameters, sets the HTTP verb and adds the shared headers.
 * Every request carries the token version and a bearer token from the constructor, and only the
 * JSON path adds its own Content-Type header.
 */
package com.lorvirio.alarmmobile.core.microapi.businessobject

import com.lorvirio.alarmmobile.core.util.HttpUtils
import java.net.URL
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RequestConfig(
    private val method: RequestMethodEnum,
    private val url: URL,
    private val path: String,
    private var jwt: String,
    private val tokenVersion: String,
    private val queryParams: HashMap<String, String>?,
    private val body: JSONObject?,
    private val multipartBody: List<MultipartFormData>
) {
    fun toHttpRequest(): Request {
        // If there is even one multipart part, the request is a form upload and the JSON body is
        // ignored.
        return if (multipartBody.isNotEmpty())
            multiPartRequestBuilder().build()
        else
            requestBuilder().build()
    }


    private fun requestBuilder(): Request.Builder {
        val contentType = "application/json; charset=utf-8"
        val mediaType = contentType.toMediaType()

        // A null body becomes an empty JSON-typed body, because OkHttp's post, put and patch need
        // a non-null RequestBody.
        val requestBody =
            body?.toString()?.toRequestBody(mediaType) ?: "".toRequestBody(mediaType)
        return toRequestBuilder(
            requestBody,
            Headers.headersOf("Content-Type", "application/json")
        )
    }


    private fun multiPartRequestBuilder(): Request.Builder {
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        for (curMultipartData in multipartBody) {
            val mimeType = HttpUtils.getMimeTypeFromFilename(curMultipartData.filename).toMediaType()
            val stream = curMultipartData.inputStream
            // Each part's stream is read fully into memory and closed here, so these streams can
            // back only one built request.
            val fileData: ByteArray = stream.use { it.readBytes() }
            requestBodyBuilder.addFormDataPart(
                curMultipartData.parameterName,
                curMultipartData.filename,
                fileData.toRequestBody(mimeType)
            )
        }

        return toRequestBuilder(
            requestBodyBuilder.build(),
            null
        )
    }

    private fun getUrlBuilder(): HttpUrl.Builder {
        val urlBuilder: HttpUrl.Builder =
            HttpUrl.Builder().scheme(url.protocol).host(url.host).addPathSegments(path)

        // java.net.URL reports -1 when the URL has no explicit port. In that case HttpUrl keeps
        // the scheme's default, such as 443 for https.
        if (url.port > 0)
            urlBuilder.port(url.port)

        if (queryParams != null) {
            for ((key, value) in queryParams) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        return urlBuilder
    }


    private fun getHeaderBuilder(): Headers.Builder {
        return Headers.Builder()
            .add("TokenVersion", tokenVersion)
            .add("Accept-Encoding", "identity")
            .add("Cache-Control", "no-store")
            .add("Authorization", "Bearer $jwt")
    }


    private fun toRequestBuilder(body: RequestBody, headers: Headers?): Request.Builder {
        val requestBuilder: Request.Builder

        val urlBuilder = getUrlBuilder()

        requestBuilder = Request.Builder().url(urlBuilder.build())

        // GET, HEAD and OPTIONS send no body, so the body built by the caller is dropped for them.
        when (method) {
            RequestMethodEnum.DELETE ->
                requestBuilder.delete(
                    body
                )
            RequestMethodEnum.GET -> requestBuilder.get()
            RequestMethodEnum.HEAD -> requestBuilder.head()
            RequestMethodEnum.PATCH ->
                requestBuilder.patch(
                    body
                )
            RequestMethodEnum.PUT ->
                requestBuilder.put(
                    body
                )
            RequestMethodEnum.POST ->
                requestBuilder.post(
                    body
                )
            RequestMethodEnum.OPTIONS -> requestBuilder.method("OPTIONS", null)
        }

        // The shared headers are added first and any extra headers are appended after them.
        val headerBuilder = getHeaderBuilder()
        if (headers != null) {
            headerBuilder.addAll(headers)
        }

        return requestBuilder.headers(headerBuilder.build())
    }
}
