/*
 * Runs the full noise monitor list screen, showing cached data at once and then replacing it with
 * a fresh server response. onStart requests the list, and onResume renders whatever
 * getNoiseMonitorsList finds in the cache. Each GetNoiseSensorsListResponse delivered to onUpdate
 * is rendered the same way. updateNoiseMonitors maps items for the view, switches between the list
 * and the empty state, and ends the refresh indicator. Item and settings clicks only forward
 * navigation to the view.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.list

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClientImpl
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemMapper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorView
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoisePresenterImpl(application: AlarmApplication,
                         private val noiseMonitorItemMapper: NoiseMonitorItemMapper,
                         msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                         requestProcessor: IRequestProcessor = RequestProcessor())
    : AlarmPresenterImpl<NoiseMonitorView, NoiseClient>(application, msaManager, requestProcessor), NoisePresenter {

    override fun onStart() {
        super.onStart()
        // The reply is handled in onUpdate, while onResume meanwhile shows the cached items.
        client?.doGetNoiseSensorsListRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun onResume() {
        super.onResume()
        updateNoiseMonitors(getNoiseMonitorsList())
    }

    override fun createClient(): NoiseClient {
        return NoiseClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Other response types are passed only to the base class.
        super.onUpdate(response, bundle)
        when(response) {
            is GetNoiseSensorsListResponse -> updateNoiseMonitors(response.noiseMonitors)
        }
    }

    /**
     * Refresh only requests a new list. The refresh indicator is stopped when the reply reaches
     * updateNoiseMonitors.
     */
    override fun doRefreshCalled() {
        client?.let {
            it.doGetNoiseSensorsListRequest(mAlarmApplication.selectedCustomerId)
        }
    }

    override fun onItemClicked(position: Int) {
        view?.let {
            it.goToActivityGraphScreen(position)
        }
    }

    override fun settingsClicked() {
        view?.let {
            it.goToSettingsScreen()
        }
    }

    fun updateNoiseMonitors(noiseMonitorList: List<NoiseSensorItem>) {
        view?.let {
            // Items are mapped one by one and copied into a new ArrayList before being handed to
            // the view.
            it.updateItems(ArrayList(noiseMonitorList.map { mapItem -> noiseMonitorItemMapper(mapItem) }))
        }
        // An empty list, for instance when both caches are missing, shows the no-items state
        // instead of the list.
        if (noiseMonitorList.isEmpty()) {
            view?.let {
                it.showNoItems()
            }
        } else {
            view?.let {
                it.showItems()
            }
        }
        // This runs whether or not the list is empty, so every render ends any refresh in
        // progress.
        view?.let {
            it.stopRefreshing()
        }

    }

    // Prefers the cached noise sensor list, falling back to the monitors from the cached dashboard.
    fun getNoiseMonitorsList(): List<NoiseSensorItem> = mAlarmApplication.getCachedResponse(GetNoiseSensorsListResponse::class.java)
            ?.noiseMonitors?.takeIf { it.isNotEmpty() }
            ?: mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)?.noiseMonitors?.toList() ?: emptyList()
}
