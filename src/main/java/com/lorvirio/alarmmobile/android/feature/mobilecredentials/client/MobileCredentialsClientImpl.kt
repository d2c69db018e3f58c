/*
 * Builds a credential authentication request from a link's token, the ids of any credential
 * already kept, this phone's device type and the value of VersionUtils.getHaiku, then queues it
 * through the base client. Every outcome reaches the caller through the single onReply callback.
 * Each reply is posted to a Handler on the main looper, so onReply runs on the main thread
 * whatever thread the request layer calls back on. A failed request and an outage both arrive as
 * null.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.client

import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.request.MobileCredentialAuthenticationRequest
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response.MobileCredentialAuthenticationResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener

/**
 * Sends MobileCredentialAuthentication with this phone's type and the app's version, and hands the
 * reply back on the main thread.
 */
class MobileCredentialsClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), MobileCredentialsClient {

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun isUpdateRelevant(viewLocationId: String?): Boolean = false

    override fun doMobileCredentialAuthenticationRequest(
        requestToken: String,
        globalMobileCredentialId: Long?,
        waveLynxDeviceId: String?,
        onReply: (MobileCredentialAuthenticationResponse?) -> Unit
    ) {
        // Both ids are null when no credential was kept before; they are passed on as given. The
        // device type is read from the application's context.
        val request = MobileCredentialAuthenticationRequest(
            requestToken,
            globalMobileCredentialId,
            waveLynxDeviceId,
            BaseVersionUtils.getMobileDeviceType(mAlarmApplication.context),
            VersionUtils.getHaiku()
        )
        queueBaseRequest(request, object : RequestListener<MobileCredentialAuthenticationResponse> {
            override fun notifyHttpRequestComplete(response: MobileCredentialAuthenticationResponse?) {
                // The response may itself be null, so onReply must handle null even when the
                // request completed.
                uiHandler.post { onReply(response) }
            }

            override fun notifyHttpRequestFailed(throwable: Throwable?) {
                // The throwable is dropped, so onReply can't tell a failure from a null response.
                uiHandler.post { onReply(null) }
            }

            override fun notifyOutageReported(outageMessage: String?) {
                // The outage message is dropped, and the outage is reported the same way as a
                // failure.
                uiHandler.post { onReply(null) }
            }
        })
    }
}
