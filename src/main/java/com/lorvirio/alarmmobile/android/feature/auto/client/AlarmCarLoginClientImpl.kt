/*
 * Starts a seamless login for the car from a token and reports the outcome back to the car.
 * doUberSeamlessLoginRequest queues one request with a listener attached, and that listener, not
 * this client, handles every reply. The listener reports false on each failure path. On success it
 * caches the dashboard and starts the web socket session before reporting true.
 */
package com.lorvirio.alarmmobile.android.feature.auto.client

import com.lorvirio.alarmmobile.android.businessobject.DeviceFlavorEnum
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener.SeamlessLoginRequestListener
import com.lorvirio.alarmmobile.android.feature.auto.request.AlarmCarLoginNullRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.request.RequestFactory
import com.lorvirio.alarmmobile.android.webservice.response.CustomerLoginInfo
import com.lorvirio.alarmmobile.android.websocket.SocketSessionInitializer
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AlarmCarLoginClientImpl(
    application: AlarmApplication, requestProcessor: RequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), AlarmCarLoginClient {

    /**
     * Only replies whose request class name exactly equals the canonical name of
     * AlarmCarLoginNullRequest count as relevant to this client.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return requestClass == AlarmCarLoginNullRequest::class.java.canonicalName
    }

    override fun doUberSeamlessLoginRequest(seamlessLoginToken: String) {
        with(mRequestProcessor) {
            // The listener is attached to the built request before it is queued. Besides the
            // token, the request carries the context's culture string, the branding hash code, the
            // ANDROID_AUTO flavor and whether the dark theme is active at the moment of the call.
            queueRequest(
                RequestFactory.createUberSeamlessLoginRequest(mAlarmApplication, 1183,
                    StringUtils.buildCultureString(mAlarmApplication.context), seamlessLoginToken,
                    mAlarmApplication.brandingManager.hashCode, true,
                    false, true, true,
                    DeviceFlavorEnum.ANDROID_AUTO,
                    Utils.isDarkThemeActive(mAlarmApplication.context.resources))
                    .apply { listener = AlarmCarSeamlessLoginRequestListener(mAlarmApplication) }
            )
        }
    }

    companion object {
        /**
         * Reports failed logins to Android Auto and, on success, caches the
         * dashboard, starts the web socket session and reports the login.
         */
        private class AlarmCarSeamlessLoginRequestListener(private val alarmApplication: AlarmApplication) :
            SeamlessLoginRequestListener() {
            /**
             * Transport failures, outages, an outdated client version and a rejected login all end
             * the same way: the car is told the login failed.
             */
            override fun notifyHttpRequestFailed(e: Throwable) {
                notifyAndroidAutoOfLogin(false)
            }

            override fun notifyOutageReported(message: String) {
                notifyAndroidAutoOfLogin(false)
            }

            override fun doCurrentClientVersionTooOld(clientVersion: String) {
                notifyAndroidAutoOfLogin(false)
            }

            override fun doSeamlessLoginFailure() {
                notifyAndroidAutoOfLogin(false)
            }

            override fun finishSeamlessLogin(customerLoginInfo: CustomerLoginInfo) {
                // The dashboard is cached only when the reply includes one; a missing dashboard
                // does not stop the session from starting.
                customerLoginInfo.dashboardResponse?.also {
                    alarmApplication.cacheResponse(it)
                }

                // The session uses the default customer id from a freshly created access manager,
                // with the endpoint, token and token version taken from the reply.
                SocketSessionInitializer.initAndStart(
                    alarmApplication,
                    MultiSystemAccessManager().loadDefaultCustomerId(),
                    customerLoginInfo.webSocketEndPoint,
                    customerLoginInfo.webSocketToken,
                    customerLoginInfo.webSocketTokenVersion
                )

                // The car screens hear of the login only now that its session is in place.
                notifyAndroidAutoOfLogin(true)
            }
        }
    }
}
