/*
 * Reads the remote temperature sensors from the cached dashboard reply and decides whether the
 * card must redraw. shouldRefreshCard keeps a copy of the sensors it saw and reports whether they
 * changed. doRefreshCalled then hands that copy to the view, so the card shows what the last check
 * saw.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.presenter

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.view.CardTemperatureSensorsView
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Draws the remote temperature sensors that the cached dashboard reply carries.
 */
class CardTemperatureSensorsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<CardTemperatureSensorsView, AlarmClient>(application, msaManager, requestProcessor),
    CardTemperatureSensorsPresenter {

    /** The sensors drawn last; the card redraws when the cached ones differ. */
    private var lastSensors: ArrayList<RemoteTemperatureSensorItem>? = null

    override fun createClient(): AlarmClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun shouldRefreshCard(): Boolean {
        // With no cached dashboard reply or no sensor list, the check returns false and keeps
        // lastSensors unchanged.
        val sensors = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)?.remoteTemperatureSensorItems
            ?: return false
        // The first check that finds a cached list is always true; later checks compare the lists
        // element by element.
        val refresh = lastSensors == null || lastSensors != sensors
        // A copy is kept rather than the cached list, so later changes made in place to the cached
        // list still compare as different.
        lastSensors = ArrayList(sensors)
        return refresh
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        // lastSensors is null until a check has found cached sensors.
        view?.setTemperatureSensorsAdapter(lastSensors)
    }
}
