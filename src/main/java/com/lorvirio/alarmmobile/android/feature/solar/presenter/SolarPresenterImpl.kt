/*
 * Loads solar data for the selected customer and hands the built page models to the view.
 * onViewCreated first shows any cached GetSolarDataResponse, then asks the client for fresh data.
 * doRefreshCalled asks again, and onUpdate redraws when a GetSolarDataResponse arrives. Each
 * redraw passes currentPosition, which pageSelected sets, so the view can stay on the chosen page.
 */
package com.lorvirio.alarmmobile.android.feature.solar.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClientImpl
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarView
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarPageModelBuilderImpl
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetSolarDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Asks for the solar data when the screen shows and on each refresh, and shows its pages,
 * staying on the page the user chose.
 */
class SolarPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val pageModelBuilder: SolarPageModelBuilderImpl,
) : AlarmPresenterImpl<SolarView, SolarClient>(application, msaManager, requestProcessor), SolarPresenter {

    /**
     * Starts at the first page; only pageSelected changes it.
     */
    private var currentPosition = 0

    /**
     * The request builder takes the customer that is selected when the client is created.
     */
    override fun createClient(): SolarClientImpl =
        SolarClientImpl(mAlarmApplication, mRequestProcessor, this, SolarRequestBuilderImpl(mAlarmApplication.selectedCustomerId))

    override fun onViewCreated() {
        super.onViewCreated()
        // A cached reply shows at once; the request brings the latest.
        mAlarmApplication.getCachedResponse(GetSolarDataResponse::class.java)?.let(::showPages)
        client?.doSolarRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun doRefreshCalled() {
        // The base refresh is not called, so a refresh only asks for the data again.
        client?.doSolarRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse?> onUpdate(response: T, updateParams: Bundle?) {
        // Replies of any other type are ignored.
        if (response is GetSolarDataResponse) {
            showPages(response)
        }
    }

    override fun pageSelected(position: Int) {
        currentPosition = position
    }

    private fun showPages(response: GetSolarDataResponse) {
        view?.updatePages(pageModelBuilder.build(response), currentPosition)
        // Loading is cleared after each redraw, whether it comes from the cache or from a fresh
        // reply.
        view?.clearLoading()
    }
}
