/*
 * Holds the latest temperature monitor response for one card and chooses how much of it the view
 * shows. shouldRefreshCard copies a changed cached response into lastResponse, and doRefreshCalled
 * draws only from lastResponse, so the check must run first. Expand and collapse clicks redraw at
 * once with the five-item cap turned on or off.
 */
package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.presenter

import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.view.CardSBTemperatureMonitorsView
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.utils.SBTemperatureMonitorsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.webservices.response.SBTemperatureMonitorsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CardSBTemperatureMonitorsPresenterImpl (
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val analyticsLogger: SBTemperatureMonitorsAnalyticsLogger = SBTemperatureMonitorsAnalyticsLogger()
) : AlarmPresenterImpl<CardSBTemperatureMonitorsView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor), CardSBTemperatureMonitorsPresenter{

    /**
     * Cleared in onViewCreated, so a recreated view treats any cached response as new.
     */
    private var lastResponse: SBTemperatureMonitorsResponse? = null
    /**
     * Starts true, so the first draw is capped at five items.
     */
    private var isCollapsed = true

    override fun onViewCreated() {
        super.onViewCreated()
        lastResponse = null
    }

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun expandClicked() {
        isCollapsed = false
        doRefreshCalled()
        // Only expansion is logged; collapsing records no event.
        analyticsLogger.logExpandCardClickedEvent()
    }

    override fun collapsedClicked() {
        isCollapsed = true
        doRefreshCalled()
    }

    override fun shouldRefreshCard(): Boolean {
        var refresh = false
        // Compared with equals through !=, so an equal response object causes no refresh; with
        // nothing cached, lastResponse and the result stay unchanged.
        val temperatureSensors = mAlarmApplication.getCachedResponse(SBTemperatureMonitorsResponse::class.java)

        // If temperatureSensors are not null and don't match our last received response for this presenter, refresh!
        if (temperatureSensors != null) {
            if (lastResponse == null) {
                lastResponse = temperatureSensors
                refresh = true
            }
            else if (lastResponse != temperatureSensors) {
                refresh = true
                lastResponse = temperatureSensors
            }
        }

        return refresh
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()

        // Null before any response is accepted or when it has no item list; the view is then left
        // as it is.
        val temperatureSensors = lastResponse?.sbTemperatureMonitorItems

        if (temperatureSensors != null) {
            view?.let {
                // Example: 8 items shows the arrow and passes the first 5 while collapsed, or all
                // 8 when expanded; exactly 5 items hides the arrow and passes all 5.
                if (temperatureSensors.size > 5) {
                    it.showExpandArrow()
                } else {
                    it.hideExpandArrow()
                }
                // if card is expanded use whole list otherwise only use number of items allowed in collapsed state
                it.updateTemperatureMonitors( if (isCollapsed) temperatureSensors.take(5) else temperatureSensors)
            }
        }
    }

    companion object
}
