/*
 * Gives every AlarmClient.AlarmClientListener callback shown here an empty body, so the voice use
 * cases extending it can override only the callbacks they react to. Here those are onUpdate and
 * onRequestFailed.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases

import android.os.Bundle
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Abstract base for voice use cases; any callback not overridden by a subclass is silently
 * ignored.
 */
abstract class BaseUseCasesAlarmClientListener : AlarmClient.AlarmClientListener {
    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {}
    override fun onRetryDialogConfirmed(s: String?) {}

    override fun <T : BaseResponse?> onUberPollingSucceeded(
        response: T,
        privatePollingData: Bundle?
    ) {
    }

    /**
     * Subclasses call this through super before their own handling; it does nothing.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(requestClass: T, httpException: HttpException?) {}
    override fun <T : BaseResponse?> onUberPollingTimeout(
        response: T,
        privatePollingData: Bundle?
    ) {
    }

    override fun onRequestFinished(privatePollingData: Bundle?) {}
    override fun onPollingStarted(privatePollingData: Bundle?) {}
}
