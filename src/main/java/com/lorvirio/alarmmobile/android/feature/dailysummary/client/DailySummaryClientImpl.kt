package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetShareableLinkForDailySummaryRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Queues the daily summary's requests, built for the selected customer, as model requests. The
 * dashboard's replies count too, for the activity level they carry.
 */
class DailySummaryClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener,
    private val requestBuilder: DailySummaryRequestBuilder
) : AlarmClientImpl(alarmApplication, requestProcessor, clientListener), DailySummaryClient {

    override fun isUpdateRelevant(className: String): Boolean =
        className == GetDailySummaryRequest::class.java.canonicalName ||
            className == GetShareableLinkForDailySummaryRequest::class.java.canonicalName ||
            className == DashboardRequest::class.java.canonicalName

    /**
     * The customer id is the one the request builder was made for.
     */
    override fun doGetDailySummaryRequest(customerId: Int, daysBack: Int, darkMode: Boolean, appendToday: Boolean) {
        queueBaseModelRequest(requestBuilder.buildGetDailySummaryRequest(daysBack, darkMode, appendToday))
    }

    override fun doGetShareableLinkForDailySummaryRequest(customerId: Int, daysBack: Int) {
        queueBaseModelRequest(requestBuilder.buildGetShareableLinkForDailySummaryRequest(daysBack))
    }
}
