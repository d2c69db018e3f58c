package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryVideoUrlRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.DownloadSavedClipRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Queues the video url request, built for the selected customer, and then the download of the
 * video, as model requests.
 */
class DailySummaryDownloadShareClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener,
    private val requestBuilder: DailySummaryRequestBuilder
) : AlarmClientImpl(alarmApplication, requestProcessor, clientListener), DailySummaryDownloadShareClient {

    override fun isUpdateRelevant(className: String): Boolean =
        className == GetDailySummaryVideoUrlRequest::class.java.canonicalName ||
            className == DownloadSavedClipRequest::class.java.canonicalName

    /**
     * The customer id is the one the request builder was made for.
     */
    override fun doGetDailySummaryVideoUrlRequest(customerId: Int, daysBack: Int) {
        queueBaseModelRequest(requestBuilder.buildGetDailySummaryVideoUrlRequest(daysBack))
    }

    override fun doDownloadClipRequest(customerId: Int, clipUrl: String) {
        queueBaseModelRequest(DownloadSavedClipRequest(clipUrl, customerId))
    }
}
