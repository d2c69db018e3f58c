/*
 * Drives the dashboard card that lists noise monitors. It keeps the last noise sensor list
 * response it saw and maps that response's monitors into view items. Data arrives in two ways:
 * shouldRefreshCard adopts the application's cached response, and onCacheEmpty requests a fresh
 * list whose reply comes back through onUpdate. Whichever response is stored is rendered by
 * updateView, which doRefreshCalled also calls. Clicking an item logs an analytics event and
 * passes the position to the view for navigation.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.card

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClientImpl
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemMapper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorsCardView
import com.lorvirio.alarmmobile.android.feature.noisemonitor.util.NoiseMonitorsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardNoiseMonitorsPresenterImpl(application: AlarmApplication,
                                      private val noiseMonitorItemMapper: NoiseMonitorItemMapper,
                                      msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                      requestProcessor: IRequestProcessor = RequestProcessor(),
                                      private val noiseMonitorsAnalyticsLogger: NoiseMonitorsAnalyticsLogger = NoiseMonitorsAnalyticsLogger())
    : AlarmPresenterImpl<NoiseMonitorsCardView, NoiseClient>(application, msaManager, requestProcessor), CardNoiseMonitorsPresenter {

    /**
     * Last response seen, from either the cache or the client. It is null until one arrives and is
     * reset whenever the view is recreated.
     */
    private var noiseSensorsListResponse: GetNoiseSensorsListResponse? = null

    override fun createClient(): NoiseClient = NoiseClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        updateView()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Clearing this makes the next shouldRefreshCard return true as soon as any cached list
        // exists, so a new view gets filled.
        noiseSensorsListResponse = null
    }

    override fun onItemClicked(position: Int) {
        noiseMonitorsAnalyticsLogger.logNoiseActivityOpenedFrom(NoiseMonitorsAnalyticsLogger.EventLocation.DASHBOARD)
        view?.navigateToNoiseMonitorsScreen(position)
    }

    // Refresh when a cached response exists and differs from the last one seen; remembers the cached response.
    override fun shouldRefreshCard(): Boolean {
        val cachedResponse = mAlarmApplication.getCachedResponse(GetNoiseSensorsListResponse::class.java)
        // A null cache gives false and leaves the field unchanged. With a cache and a null field
        // the result is true. Otherwise the result is whether the two responses differ by equals.
        return cachedResponse?.let {
            noiseSensorsListResponse?.let { listResponse ->
                listResponse != it
            } ?: true
        }?.also {
            // This runs for false as well as true, because also is skipped only on null. The field
            // therefore takes the cached response whenever one exists.
            noiseSensorsListResponse = cachedResponse
        } ?: false
    }

    override fun onCacheEmpty() {
        client?.doGetNoiseSensorsListRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T: BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        when(response) {
            is GetNoiseSensorsListResponse -> handleGetNoiseSensorsListResponse(response)
        }
    }

    private fun handleGetNoiseSensorsListResponse(noiseSensorsListResponse: GetNoiseSensorsListResponse) {
        this.noiseSensorsListResponse = noiseSensorsListResponse
        updateView()
    }

    private fun updateView() {
        // A missing response or a missing monitor list yields an empty list, which clears the
        // card.
        val noiseMonitors = noiseSensorsListResponse?.noiseMonitors?.map(noiseMonitorItemMapper::invoke) ?: emptyList()
        view?.updateList(noiseMonitors)
    }
}
