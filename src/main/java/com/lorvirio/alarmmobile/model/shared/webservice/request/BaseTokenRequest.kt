package com.lorvirio.alarmmobile.model.shared.webservice.request

import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import com.lorvirio.alarmmobile.core.webservice.request.TokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.request.di.BaseTokenRequestDependencyProvider
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * [BaseTokenRequest] contains some data needed to build a request and make a web service action request.
 * @param T the [BaseResponse] type of this request
 */
abstract class BaseTokenRequest<T: BaseResponse?>(
    val customerId: Int
) : BaseActionRequest<T?>(), TokenRequest {

    /**
     * Plain field with no synchronization; defer() and restore() simply toggle it.
     */
    private var deferred = false

    init {
        // The companion init must run before any request is built, or reading helper throws
        // UninitializedPropertyAccessException. This runs during construction, so subclass
        // properties are not yet initialized when this is passed out.
        init()
    }

    private fun init() {
        helper.provideTokenRequestPostData(customerId, this)
    }

    override fun setSessionToken(sessionToken: String) {
        setPostData("SessionToken", sessionToken)
    }

    override fun setBaseTokenRequestPostData(key: String, value: String) {
        // Calls the base implementation directly, bypassing any setPostData override in
        // subclasses.
        super.setPostData(key, value)
    }

    /**
     * @return [true] if the current request is deferred.
     */
    override fun isDeferred(): Boolean {
        return deferred
    }

    /**
     * Mark the current request as deferred.
     */
    override fun defer() {
        deferred = true
    }

    /**
     * Mark the current request as not deferred.
     */
    override fun restore() {
        deferred = false
    }

    override fun getBuildConfigHelper(): BuildConfigHelper {
        return helper.provideBuildConfigHelper()
    }

    /**
     * Set int post data
     * @param key key of the value
     * @param value int value
     */
    protected fun setIntPostData(key: String, value: Int) {
        // For example, 42 is sent as "42".
        setPostData(key, value.toString())
    }

    /**
     * Checks whether the response calls for an off-site check: token status 3 without a seamless login.
     * @param response response to check off-site
     * @return true if it is off-site, false if not
     */
    override fun shouldCheckOffSite(response: T?): Boolean {
        // A null response throws NullPointerException here.
        return response!!.tokenStatus == 3 && !response.didSeamlesslyLogin()
    }

    companion object {
        private lateinit var helper: BaseTokenRequestDependencyProvider
        fun init(baseTokenRequestDependencyProvider: BaseTokenRequestDependencyProvider) {
            helper = baseTokenRequestDependencyProvider
        }
    }
}
