/*
 * Shared contract that ties a car screen to its client. Implementers supply both. The screen
 * lifecycle calls onCreateCalled and onDestroyCalled to register and unregister the presenter as
 * the client's delegate. By default the presenter redraws the screen when polling starts or times
 * out, and shows a no-connection message when there is no connection. Every other callback does
 * nothing unless overridden.
 */
package com.lorvirio.alarmmobile.android.feature.auto.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarScreen
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

interface AlarmCarPresenter<out S : AlarmCarScreen, out C: AlarmClient> : AlarmClient.AlarmClientListener {
    val screen : S
    val client : C

    /**
     * Must be paired with onDestroyCalled, or the presenter stays registered with the client.
     */
    fun onCreateCalled() {
        client.registerAsDelegate()
    }

    fun onDestroyCalled() {
        client.unregisterFromDelegates()
    }

    override fun onRetryDialogConfirmed(tag: String?) { }

    override fun <T : BaseRequest<*>> onRequestFailed(requestClass: T, e: HttpException?) { }

    override fun onRequestFinished(bundle: Bundle?) { }

    override fun onPollingStarted(bundle: Bundle?) {
        screen.invalidateScreen()
    }

    override fun <T : BaseResponse> onUberPollingSucceeded(response: T?, bundle: Bundle?) { }

    override fun <T : BaseResponse> onUberPollingTimeout(response: T?, bundle: Bundle?) {
        screen.invalidateScreen()
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T?) {
        screen.showNoConnectionMessage()
    }

}
