/*
 * Base class for requests to a micro API service whose host and JWT come from the routing list
 * held by the multi-system access manager. Subclasses supply the path, HTTP method, micro API type
 * and optionally query parameters, a JSON body or multipart parts. When OkHttp asks for the
 * request, buildRequestConfig checks the manager's availability, picks the matching routing item
 * and packs the https URL, token, token version and subclass data into a RequestConfig. The
 * RequestConfig then produces the Request, so a request can only be built once the endpoint list
 * is loaded.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.request

import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.microapi.businessobject.MultipartFormData
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestConfig
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiRoutingItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * The manager can be injected; by default each request constructs its own
 * MultiSystemAccessManager.
 */
abstract class MicroApiRequest<T : Any>(
    private val msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) : BaseRequest<T>() {
    override fun useJson(): Boolean {
        return true
    }

    /**
     * Defaults send no parameters, no JSON body and no multipart parts; subclasses override only
     * what they send.
     */
    open val requestParams: HashMap<String, String> = HashMap()
    @get:Throws(JSONException::class)
    open val requestBody: JSONObject? = null
    open val multipartBody: List<MultipartFormData> = ArrayList()

    abstract fun getRequestPath(): String
    abstract fun getRequestMethod(): RequestMethodEnum
    abstract fun getMicroApiType(): MicroApiEnum

    override fun shouldCheckOffSite(response: T): Boolean {
        return false
    }

    @Throws(MalformedURLException::class, JSONException::class)
    fun buildRequestConfig(): RequestConfig? {
        // The when covers all three availability states. Only LOADED yields a config; the other
        // two throw HttpException subtypes that carry the micro API type value.
        return when (msaManager.getMicroApiAvailability()) {
            MicroApiAvailability.NOT_SUPPORTED -> throw HttpException.ApiNotSupportedException("MicroApi not supported: " + getMicroApiType().value)
            MicroApiAvailability.NOT_LOADED -> throw HttpException.ApiNotLoadedException("MicroApi not loaded: " + getMicroApiType().value)
            MicroApiAvailability.LOADED -> buildRequestConfigInternal()
        }
    }

    @Throws(MalformedURLException::class, JSONException::class)
    private fun buildRequestConfigInternal(): RequestConfig? {
        val microApiAvailableEndpointObject = msaManager.getMicroApiAvailableEndpoints()
        // Only the first item whose microApiEnum equals this request's type value is used, so any
        // later duplicates are ignored.
        val routingItem = microApiAvailableEndpointObject
            .availableApis
            .firstOrNull { routingItem -> routingItem.microApiEnum == getMicroApiType().value }

        // With no matching item the method returns null, which createHttpRequest turns into a
        // NoSuchElementException.
        routingItem?.let {
            val url = getUrl(it)

            return RequestConfig(getRequestMethod(),
                url,
                getRequestPath(),
                it.encodedJwtToken,
                microApiAvailableEndpointObject.tokenVersion,
                requestParams,
                requestBody,
                multipartBody)
        }
            ?: return null

    }

    @Throws(MalformedURLException::class)
    private fun getUrl(routingItem: MicroApiRoutingItem): URL {
        var baseUrl = "https://"
        baseUrl += routingItem.baseApiEndpoint

        return URL(baseUrl)
    }

    /**
     * Reads and writes lock on the request instance, so a value set on one thread is seen by
     * others; nothing in this class reads or sets it.
     */
    var hasRefreshedJwt: Boolean = false
        get()
        {
            synchronized(this) { return field }
        }
        set(hasRefreshedJwt) {
            synchronized(this) { field = hasRefreshedJwt }
        }

    @Throws(IOException::class, JSONException::class)
    override fun createHttpRequest(path: String?): Request {
        // The path argument is not used; the path comes from getRequestPath through the
        // RequestConfig.
        val requestConfig = buildRequestConfig()
        requestConfig?.let {
            return it.toHttpRequest()
        } ?: throw NoSuchElementException("RequestConfig never set for MicroApiRequest ${javaClass.name}")
    }

    /**
     * Each call returns a new AlarmBuildConfig.
     */
    override fun getBuildConfigHelper(): AlarmBuildConfig {
        return AlarmBuildConfig()
    }

    override fun toString(): String {
        // Prefixes the concrete class name so logs show which request subclass this is.
        return this.javaClass.name + "=" + super.toString()
    }

    companion object
}
