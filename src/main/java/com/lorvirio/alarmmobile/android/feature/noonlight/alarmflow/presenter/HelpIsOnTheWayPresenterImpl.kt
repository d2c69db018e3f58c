/*
 * Drives the screen shown while a Noonlight alarm is active. On start it sends the view to the
 * canceled screen if the helper reports no active alarm. When the map is ready it asks
 * NoonlightLocationManager for a fix and tells the view to begin its own location updates. Every
 * non-null location, whether last-known or current, recenters the map. The client is created with
 * this presenter as listener, so responses reach onUpdate. There, a NoonlightAlarmEvent that ends
 * the stored alarm id also routes to the canceled screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import android.location.Location
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.HelpIsOnTheWayView
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightAlarmHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.signalsEndForAlarmId
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationManager
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This alias only shortens the generic base class name in the class header.
 */
private typealias HelpIsOnTheWayPresenterWrapper = AlarmPresenterImpl<HelpIsOnTheWayView, NoonlightClient>

class HelpIsOnTheWayPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val alarmHelper: NoonlightAlarmHelper = NoonlightAlarmHelper(),
    private val locationManager: NoonlightLocationManager = NoonlightLocationManager(application.context)
) : HelpIsOnTheWayPresenterWrapper(application, msaManager, requestProcessor),
    HelpIsOnTheWayPresenter,
    NoonlightLocationManager.OnLocationResultListener {

    // Read once, when the presenter is constructed. Later events are compared with this value even
    // if the stored id changes afterwards.
    private val alarmId = alarmHelper.getAlarmId(mAlarmApplication)

    override fun createClient(): NoonlightClient {
        // Passing this as the listener is what routes client responses into onUpdate.
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // With no attached view, the safe call does nothing, and the check runs again on the next
        // onStart.
        if (!alarmHelper.isActiveAlarm(mAlarmApplication)) {
            view?.goToAlarmCanceledFragment()
        }
    }

    override fun onMapReady() {
        // Both listener callbacks below may fire, and each one updates the map independently.
        locationManager.requestLocation(this)
        view?.requestLocationUpdates()
    }

    override fun onActionButtonClicked() {
        view?.goToNoonlightButtonFragment()
    }

    override fun onBackButtonPressed() {
        view?.goToDashboard()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // Responses of any other type are ignored.
        if (response is NoonlightAlarmEvent) {
            handleNoonlightAlarmEvent(response)
        }
    }

    private fun handleNoonlightAlarmEvent(event: NoonlightAlarmEvent) {
        // The extension decides whether the event ends this alarm. Non-ending events leave the
        // screen as it is.
        if (event.signalsEndForAlarmId(alarmId)) {
            view?.goToAlarmCanceledFragment()
        }
    }

    override fun onLastLocationResult(location: Location?) {
        // A null last-known location, such as when no fix is cached, leaves the map unchanged.
        location?.let {
            view?.updateMap(
                it.latitude,
                it.longitude
            )
        }
    }

    override fun onCurrentLocationResult(location: Location?) {
        // A null current location is ignored, just like a null last location.
        location?.let {
            view?.updateMap(
                it.latitude,
                it.longitude
            )
        }
    }
}
