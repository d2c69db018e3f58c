/*
 * Fills the noise monitor settings list. On resume it uses only cached responses, with no request.
 * A refresh sends a sensor list request through the client, and a returned
 * GetNoiseSensorsListResponse redraws the list through onUpdate. Every path ends in
 * updateNoiseMonitors. That method turns sensors into presentables, adds a trailing
 * notification-management entry, switches between the empty and filled states, and stops the
 * refresh indicator. Item and notification clicks go straight to view navigation.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.settings

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClientImpl
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseSettingPresentable
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseSettingsItemMapper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseSettingsView
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The access manager and request processor default to fresh instances when not injected; both are
 * handed unchanged to the base presenter.
 */
class NoiseSettingsPresenterImpl(
    application: AlarmApplication,
    private val itemMapper: NoiseSettingsItemMapper,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
) : AlarmPresenterImpl<NoiseSettingsView, NoiseClient>(
    application,
    msaManager,
    requestProcessor,
), NoiseSettingsPresenter {


    override fun onResume() {
        super.onResume()
        // Shows whatever is cached right away; fresh data arrives only through doRefreshCalled and
        // onUpdate.
        updateNoiseMonitors(getNoiseMonitorsList())
    }

    override fun createClient(): NoiseClient {
        return NoiseClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Base handling runs first, and the list is rebuilt afterwards.
        super.onUpdate(response, bundle)

        // Any other response type falls through untouched.
        when (response) {
            is GetNoiseSensorsListResponse -> updateNoiseMonitors(response.noiseMonitors)
        }
    }

    override fun doRefreshCalled() {
        // Does nothing if the client is null; the request is scoped to the application's selected
        // customer.
        client?.doGetNoiseSensorsListRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun onItemClicked(id: Int) {
        view?.goToNoiseSettings(id)
    }

    override fun onManageNotificationsClicked() {
        view?.goToManageNotifications()
    }

    fun updateNoiseMonitors(noiseMonitorList: List<NoiseSensorItem>) {
        // An empty input yields an empty list with no trailing entry, so the management row
        // appears only alongside at least one monitor. For example, three sensors become four
        // presentables, the last with id -1.
        val presentables = if (noiseMonitorList.isEmpty()) {
            emptyList()
        } else {
            noiseMonitorList.map(itemMapper::invoke).toMutableList().apply {
                // Trailing entry (id -1) that opens notification management
                val noiseMonitorPresentable = NoiseSettingPresentable(
                    -1,
                    mAlarmApplication.context.resources.getString(R.string.push_manage_notifications),
                )
                add(noiseMonitorPresentable)
            }
        }

        view?.updateItems(presentables)
        // Branches on the sensor list rather than the presentables, which hold one more entry
        // whenever they are non-empty.
        if (noiseMonitorList.isEmpty()) {
            view?.showNoItems()
        } else {
            view?.showItems()
        }

        // Reached on both the empty and the filled path, so a pull-to-refresh always ends here.
        view?.stopRefreshing()
    }

    fun getNoiseMonitorsList(): List<NoiseSensorItem> {
        val newResponse = mAlarmApplication.getCachedResponse(GetNoiseSensorsListResponse::class.java)
        // A sensor list response whose list is null or empty counts as missing, so the dashboard
        // copy is used instead.
        return if (newResponse?.noiseMonitors != null && newResponse.noiseMonitors.isNotEmpty()) {
            newResponse.noiseMonitors
        } else {
            // Fall back to the monitors cached with the dashboard response
            val dashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)
            // Null at any level, whether the response or its monitors, gives an empty list.
            dashboardResponse?.noiseMonitors?.toList() ?: emptyList()
        }
    }
}
