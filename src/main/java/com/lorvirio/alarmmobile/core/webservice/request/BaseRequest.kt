/*
 * Builds web requests from a key/value parameter map, sends them as OkHttp POSTs (blocking or
 * enqueued) and turns the reply body into a typed result for a listener. An off-site outage status
 * is checked before sending, but only when the global outage flag is set. It is checked again
 * after a 5xx reply or a result the subclass flags. When it reports an outage, the listener gets
 * notifyOutageReported instead of the result. Errors go through handleRequestException and
 * onRequestFailed, which decide whether the listener hears of them. The same map backs serialize
 * and deserialize, so a request can be stored as JSON and rebuilt by class name.
 */
package com.lorvirio.alarmmobile.core.webservice.request

import com.lorvirio.alarmmobile.core.businessobject.HttpErrorMessage
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.util.HttpUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteOutageStatus
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.webservice.response.ClientErrorResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Hashtable
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class BaseRequest<T : Any> : BuildConfigHelperProvider {

    /**
     * Parameters sent as POST fields and written out by serialize. Hashtable methods lock on the
     * table itself, which is the lock createHttpRequest also takes.
     */
    private val postData = Hashtable<String, String>()
    /**
     * Set only by cancel(). It blocks the completion callback and some failure callbacks, but it
     * does not stop a request that is already in flight.
     */
    var isCanceled: Boolean = false
        private set
    var isPostponed: Boolean = false
        private set
    private var hasRetried: Boolean = false
    private var hasNoConnection: Boolean = false
    /**
     * Read by ResponseConsumer as its urgency flag.
     */
    open val isPassthrough = false

    protected abstract fun shouldCheckOffSite(response: T): Boolean

    /**
     * Must be set before any outage is reported or a completion is delivered, since those paths
     * dereference it with !!.
     */
    var listener: RequestListener<T>? = null

    /**
     * This runs inside the base constructor, before any subclass property is initialized, so a
     * useJson override must not depend on subclass state.
     */
    init {
        if (useJson()) {
            setPostData("Json", true.toString())
        }
    }

    open fun useJson(): Boolean {
        return false
    }

    // Whether the request should be executed with the longer HTTP timeout.
    open fun useLongHttpTimeout(): Boolean {
        return false
    }

    fun cancel() {
        isCanceled = true
    }

    open fun isOutdated(): Boolean {
        return false
    }

    fun setHasRetried(hasRetried: Boolean) {
        this.hasRetried = hasRetried
    }

    fun hasRetried(): Boolean {
        return hasRetried
    }

    fun hasNoConnection(): Boolean {
        return hasNoConnection
    }

    open fun canPostpone(): Boolean {
        return false
    }

    /**
     * Only the flag is flipped here, and nothing in this class reads isPostponed. The logged text
     * is toString(), so a password is masked.
     */
    fun postpone() {
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi("Request=$this")
        }

        isPostponed = true
    }

    fun unpostpone() {
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi("Request=$this")
        }

        isPostponed = false
    }

    open fun defer() {}

    open fun restore() {}

    open fun isDeferred(): Boolean = false

    protected open fun onFailure() {}

    // The second value is true when an outage was reported and the request must not be sent.
    fun getConfigHelperAndCheckForOutageBeforeRequest(offSiteRequestProcessor: OffSiteRequestProcessor): Pair<BuildConfigHelper, Boolean> {
        val helper = buildConfigHelper
        if (helper.isDebug) {
            BaseLogger.pi("Request=$this")
        }

        // This can call the listener's notifyOutageReported as a side effect before returning
        // true.
        if (checkForOutageBeforeRequest(offSiteRequestProcessor)) {
            return Pair(helper, true)
        }

        return Pair(helper, false)
    }

    internal fun notifyHttpRequestComplete(response: Response, extractedResponse: T?, processor: OffSiteRequestProcessor) {
        // Short-circuiting means the outage status is consulted only for a 5xx code or a flagged
        // result. For example, a 200 reply whose subclass check is false completes directly. A 503
        // gives 503/100 = 5, so checkForOutage runs, and if there is an outage the listener gets
        // only the outage notice.
        if (response.code / 100 != 5 && !(extractedResponse != null && shouldCheckOffSite(extractedResponse))
                || !checkForOutage(processor.offSiteOutageStatus)) {
            if (!isCanceled) {
                listener!!.notifyHttpRequestComplete(extractedResponse)
            }
        }
    }

    /**
     * This is the blocking path. Every Throwable from the outage check, request building,
     * execution or extraction is routed to handleRequestException.
     */
    fun doRequestAndNotifyListener(path: String?, processor: OffSiteRequestProcessor) {
        try {
            val configAndCheckPair = getConfigHelperAndCheckForOutageBeforeRequest(processor)
            if (configAndCheckPair.second) {
                return
            }

            val request = createHttpRequest(path)
            val response = HttpUtils.executeHttpRequest(request, useLongHttpTimeout(), configAndCheckPair.first)

            notifyHttpRequestComplete(response, extractAndCloseResponse(response), processor)
        } catch (t: Throwable) {
            handleRequestException(t, processor)
        }

    }

    /**
     * Branch order matters: UnsupportedEncodingException and Moshi's JsonEncodingException are
     * both IOException subclasses, so they are matched first and never set hasNoConnection. Only
     * some branches call onFailure. A Throwable that is neither an Exception nor an
     * OutOfMemoryError matches nothing and is dropped silently.
     */
    internal fun handleRequestException(t: Throwable, processor: OffSiteRequestProcessor) {
        if (t is UnsupportedEncodingException) {
            onRequestFailed(processor, t, "UnsupportedEncodingException while performing a web request: ")
        } else if (t is JsonEncodingException) {
            onRequestFailed(processor, t, "JsonEncodingException while performing a web request: ")
            onFailure()
        } else if (t is IOException) {
            // Connection loss is inferred from the message text alone. A null message, or any
            // other wording, leaves the flag false.
            hasNoConnection = t.message != null && (t.message!!.contains("resolve host") || t.message!!.contains("timed out"))

            onRequestFailed(processor, t, "IOException while performing a web request: ")
            onFailure()
        } else if (t is IllegalStateException) {
            onRequestFailed(processor, t, "IllegalStateException while performing a web request: ")
        } else if (t is XmlPullParserException) {
            onRequestFailed(processor, t, "XmlPullParserException while performing a web request: ")
        } else if (t is OutOfMemoryError) {
            onRequestFailed(processor, t, "OutOfMemoryError while performing a web request: ")
            onFailure()
        } else if (t is JsonDataException) {
            onRequestFailed(processor, t, "JsonDataException while performing a web request: ")
            onFailure()
        } else if (t is HttpException.ClientException) {
            onRequestFailed(processor, t, "WebServiceError while performing a web request: ")
        } else if (t is Exception) {
            onRequestFailed(processor, t, "Exception while performing a web request: ")
            onFailure()
        }
    }

    /**
     * Unlike the blocking path, the outage check is outside the try, so errors there reach the
     * caller. Only building or enqueuing the request is caught, and the reply is handled by the
     * delegate.
     */
    fun doAsyncRequestAndNotifyListener(path: String?, processor: OffSiteRequestProcessor) {
        val configAndCheckPair = getConfigHelperAndCheckForOutageBeforeRequest(processor)
        if (configAndCheckPair.second) {
            return
        }

        val delegate = AsyncRequestDelegate(this, processor)
        try {
            val request = createHttpRequest(path)
            HttpUtils.enqueueHttpRequest(request, configAndCheckPair.first, delegate)
        } catch (e: Exception) {
            onRequestFailed(processor, e, "Exception while enqueuing async request: ")
            onFailure()
        }

    }

    private fun onRequestFailed(processor: OffSiteRequestProcessor, t: Throwable, logPrefix: String) {
        // && binds tighter than ||. The listener is told when the connection was lost or on a
        // client error, even if the request was canceled. Otherwise checkForOutage runs, which may
        // report an outage, and the failure is sent only when there is no outage and the request
        // is not canceled. The warning is logged in every case.
        if (hasNoConnection || t is HttpException.ClientException || !checkForOutage(processor.offSiteOutageStatus) && !isCanceled) {
            if (listener != null) {
                listener!!.notifyHttpRequestFailed(t)
            }
        }

        BaseLogger.w(logPrefix + t.message)
    }

    private fun checkForOutageBeforeRequest(offSiteRequestProcessor: OffSiteRequestProcessor): Boolean {
        // The per-processor status is consulted only while the global outage flag is set.
        return OffSiteRequestProcessor.outageFlag.get() && checkForOutage(offSiteRequestProcessor.offSiteOutageStatus)
    }

    private fun checkForOutage(offSiteOutageStatus: OffSiteOutageStatus): Boolean {
        if (offSiteOutageStatus.isOutage) {
            listener!!.notifyOutageReported(offSiteOutageStatus.outageMessage)
        }

        return offSiteOutageStatus.isOutage
    }

    @Throws(HttpException.ClientException::class, Exception::class)
    internal fun extractAndCloseResponse(okhttpResponse: Response): T? {
        // use closes the response even when checkRequestWasSuccessful throws.
        return okhttpResponse.use {
            // If there was an error, we'll throw the HTTP exception from here.
            checkRequestWasSuccessful(it)

            doExtractResponse(it)
        }
    }

    @Throws(Exception::class)
    protected open fun doExtractResponse(okhttpResponse: Response): T? {
        // A missing body is passed on as a null stream.
        val stream = if (okhttpResponse.body != null) okhttpResponse.body!!.byteStream() else null
        return doExtractResponse(stream)
    }

    @Throws(Exception::class, HttpException.ClientException::class)
    fun toExtractedResponseHandler(okhttpResponse: Response, offSiteRequestProcessor: OffSiteRequestProcessor, requestProcessor: IRequestProcessor) : ResponseConsumer<T> {
        // Extraction happens here, before the consumer exists, so a client error or parse error is
        // thrown to this caller rather than to the consumer.
        return ResponseConsumer(this, okhttpResponse, extractAndCloseResponse(okhttpResponse), offSiteRequestProcessor, requestProcessor)
    }

    @Throws(Exception::class)
    protected open fun doExtractResponse(responseStream: InputStream?): T? {
        return XmlExtractor(this).doExtractResponse(responseStream)
    }

    @Throws(Exception::class)
    fun doExtractResponseDeprecated(responseStream: InputStream?): T {
        return XmlExtractor(this).doExtractResponse(responseStream)
    }

    @Throws(XmlPullParserException::class, IOException::class)
    protected open fun doParseXml(parser: XmlPullParser): T {
        // Requests that keep the XML path must override this, or override doExtractResponse.
        throw RuntimeException("You must either provide an implementation of this method convert this request to use JSON")
    }

    protected fun setPostData(key: String, value: String) {
        postData[key] = value
    }

    protected open fun shouldLogResponse(): Boolean {
        return true
    }

    fun getPostData(key: String?): String? {
        return postData[key]
    }

    @Throws(IOException::class, JSONException::class)
    protected open fun createHttpRequest(path: String?): Request {
        val request: Request
        // Holding the table's own lock keeps setPostData from changing the map while the POST is
        // being built.
        synchronized(postData) {
            request = HttpUtils.createHttpPost(path, postData)
        }

        return request
    }

    protected open fun createHttpRequestWithFile(path: String?, file: File): Request {
        return HttpUtils.createHttpPostFile(path, postData, file)
    }

    fun serialize(): JSONObject? {
        try {
            val jsonObject = JSONObject()
            // deserialize relies on this key to rebuild the request. A parameter that is itself
            // named "Class" would overwrite it in the loop below.
            jsonObject.put("Class", javaClass.name)

            for ((key, value) in this.postData) {
                jsonObject.put(key, value)
            }

            return jsonObject
        } catch (e: JSONException) {
            BaseLogger.pe(e.message)
            return null
        }

    }

    /**
     * Renders the parameters as key=value pairs joined by "&", with the Password value masked. The
     * order follows Hashtable enumeration, not insertion. For example, {User=a, Password=x} gives
     * "User=a&Password=*******" or the same pairs reversed.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        val iterator = this.postData.keys()

        var isFirst = true
        while (iterator.hasMoreElements()) {
            val key = iterator.nextElement()

            if (isFirst) {
                isFirst = false
            } else {
                stringBuilder.append("&")
            }

            stringBuilder.append(key)
            stringBuilder.append("=")

            if (key == "Password") {
                stringBuilder.append("*******")
            } else {
                stringBuilder.append(this.postData[key])
            }
        }

        return stringBuilder.toString()
    }

    @Throws(IOException::class, JSONException::class)
    fun toExecutableRequest(path: String): ExecutableHttpRequest {
        return ExecutableHttpRequest(this, createHttpRequest(path))
    }

    @Throws(HttpException.ClientException::class)
    private fun checkRequestWasSuccessful(okhttpResponse: Response) {
        val statusCode = okhttpResponse.code
        // Only 400 to 415 is handled here. For example, 404 throws, while 418 or 500 returns
        // normally and goes on to extraction.
        if (statusCode in 400..415) {
            // This is a client error, the server should have provided us with more details.
            var errorMessage = ""
            try {
                val responseStream = if (okhttpResponse.body != null) okhttpResponse.body!!.byteStream() else null
                val isDebug = buildConfigHelper.isDebug
                // With no body the stream is null, and InputStreamReader throws a
                // NullPointerException. The catch below absorbs it, leaving errorMessage empty.
                val reader: Reader = InputStreamReader(responseStream, Charset.forName("UTF-8"))
                val bufferedReader = BufferedReader(reader)
                val stringBuilder = StringBuilder()

                // Read the body up to the end of the stream.
                while (true) {
                    val line = bufferedReader.readLine()
                    if (line == null) {
                        break
                    }
                    stringBuilder.append(line)
                }

                responseStream?.close()
                reader.close()
                bufferedReader.close()

                val json = stringBuilder.toString()
                if (isDebug) {
                    BaseLogger.pi(json)
                }

                // The body is expected to match ClientErrorResponse. A null result or a null
                // errorMessage leaves the message as "".
                val webResponse = JSONParser.moshi.adapter(ClientErrorResponse::class.java).fromJson(json)
                okhttpResponse.close()
                if (webResponse != null) {
                    errorMessage = webResponse.errorMessage ?: ""
                }
            } catch (e: Exception) {
                // If something breaks when parsing, just throw the non-specific client exception.
            }

            // This is thrown whether or not the body could be read. The code is carried both as
            // the exception's code and inside the title text.
            throw HttpException.ClientException(okhttpResponse.code, HttpErrorMessage("Client Error (Response Code " + okhttpResponse.code + ")", errorMessage))
        }
    }

    companion object {

        @JvmStatic
        fun deserialize(jsonObject: JSONObject): BaseRequest<*>? {
            try {
                val requestClassName = jsonObject.getString("Class")
                val request = Class.forName(requestClassName).newInstance() as BaseRequest<*>

                val iterator = jsonObject.keys()

                while (iterator.hasNext()) {
                    val key = iterator.next()

                    if (key != "Class") {
                        val value = jsonObject.getString(key)
                        request.setPostData(key, value)
                    }
                }

                return request
            } catch (e: IllegalAccessException) {
                BaseLogger.pe(e.message)
            } catch (e: InstantiationException) {
                BaseLogger.pe(e.message)
            } catch (e: ClassNotFoundException) {
                BaseLogger.pe(e.message)
            } catch (e: JSONException) {
                BaseLogger.pe(e.message)
            }

            return null
        }
    }
}
