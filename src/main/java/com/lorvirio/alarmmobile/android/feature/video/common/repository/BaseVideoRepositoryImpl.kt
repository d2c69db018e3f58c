/*
 * Provides a base for video repositories that builds its client on first use through the
 * subclass's createClient and reuses it afterwards. Delegate registration and unregistration go to
 * that client, and every response, polling, failure and connectivity callback does nothing, so
 * subclasses override only the callbacks they need.
 */
package com.lorvirio.alarmmobile.android.feature.video.common.repository

import android.os.Bundle

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

abstract class BaseVideoRepositoryImpl<out C : AlarmClient> : BaseVideoRepository {

    /**
     * Kotlin's default lazy is synchronized, so createClient runs at most once per repository, and
     * only after construction has finished.
     */
    val client: C by lazy { createClient() }

    abstract fun createClient(): C

    override fun registerAsDelegate() {
        client.registerAsDelegate()
    }

    override fun unregisterFromDelegates() {
        client.unregisterFromDelegates()
    }

    override fun <T : BaseResponse> onUpdate(response: T, extras: Bundle?) = Unit

    override fun onRequestFinished(extras: Bundle?) = Unit

    override fun onPollingStarted(extras: Bundle?) = Unit

    override fun <T : BaseResponse> onUberPollingSucceeded(response: T?, extras: Bundle?) = Unit

    override fun <T : BaseResponse> onUberPollingTimeout(response: T?, extras: Bundle?) = Unit

    override fun <T : BaseRequest<*>> onRequestFailed(requestClass: T, e: HttpException?) = Unit

    override fun onRetryDialogConfirmed(value: String?) = Unit

    override fun <T : BaseRequest<*>> onNoConnection(request: T) = Unit
}
