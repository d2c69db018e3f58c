package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.SetAmbientCareReceiverFeelingRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * How the care receiver said they feel on this phone: the latest report is kept on the phone and
 * sent to the service for their caregivers.
 */
class FeelingRepository(private val alarmApplication: AlarmApplication) {

    private val preferences = alarmApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The latest report, or a "not reported" event (status 0) when there is none. */
    val feelingEvent: FeelingEvent
        get() = FeelingEvent(preferences.getInt(KEY_STATUS, 0), preferences.getLong(KEY_TIMESTAMP, 0L))

    /**
     * Keeps [status] (1 bad, 2 ok, 3 good) as the latest report, now, and sends it for the care
     * receiver of the selected system.
     */
    fun updateFeelingStatus(status: Int) {
        val now = System.currentTimeMillis()
        preferences.edit().putInt(KEY_STATUS, status).putLong(KEY_TIMESTAMP, now).apply()
        val careReceiverId = alarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)
            ?.ambientCareReceiverItems?.firstOrNull()?.careReceiverId ?: return
        val request = SetAmbientCareReceiverFeelingRequest(alarmApplication.selectedCustomerId, careReceiverId, status, now)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        RequestProcessor().queueRequest(request)
    }

    private companion object {
        const val PREFERENCES = "ambient_feeling"
        const val KEY_STATUS = "feeling_status"
        const val KEY_TIMESTAMP = "feeling_timestamp"
    }
}
