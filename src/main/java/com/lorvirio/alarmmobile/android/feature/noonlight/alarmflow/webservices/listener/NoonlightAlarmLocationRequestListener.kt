/*
 * Extends the base micro-API listener so that location requests can shut down the location service
 * once the alarm has ended. On success, the base handling runs first. Then an
 * UpdateNoonlightAlarmLocationResponse whose alarm was canceled or closed stops the service. On
 * failure, client errors 404 and 406 stop the service instead of reaching the base failure
 * handling, and every other failure is passed on unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.listener

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location.NoonlightLocationUpdatesManager
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.UpdateNoonlightAlarmLocationResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.wasCanceledOrClosed
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The location manager defaults to the application's shared instance but can be passed in
 * directly, which lets callers supply their own.
 */
class NoonlightAlarmLocationRequestListener<T : BaseResponse>(
        microApiRequest: MicroApiRequest<T>,
        alarmApplication: AlarmApplication,
        requestProcessor: IRequestProcessor = RequestProcessor(),
        private val locationUpdatesManager: NoonlightLocationUpdatesManager = NoonlightLocationUpdatesManager.getInstance(alarmApplication))
    : BaseMicroApiRequestListener<T>(microApiRequest, alarmApplication, requestProcessor) {

    override fun notifyHttpRequestComplete(response: T) {
        super.notifyHttpRequestComplete(response)
        // Responses of any other type get only the base handling.
        if (response is UpdateNoonlightAlarmLocationResponse) {
            if (response.noonlightAlarm.wasCanceledOrClosed()) {
                locationUpdatesManager.stopLocationService()
            }
        }
    }

    override fun notifyHttpRequestFailed(throwable: Throwable) {
        // Only these two codes are absorbed here. For example, a ClientException with code 403
        // still goes to super.notifyHttpRequestFailed, and the service keeps running.
        if (throwable is HttpException.ClientException && (throwable.errorCode == 406 || throwable.errorCode == 404)) {
            locationUpdatesManager.stopLocationService()
        } else {
            super.notifyHttpRequestFailed(throwable)
        }
    }
}
