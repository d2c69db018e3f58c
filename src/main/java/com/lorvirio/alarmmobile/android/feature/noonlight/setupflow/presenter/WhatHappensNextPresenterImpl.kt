/*
 * Runs the screen that previews the user's location on a map before PIN creation. Once the map is
 * ready, a location request is made with this presenter as listener, and results arrive on one of
 * two callbacks. The last known location only moves the map, while a current location also sends
 * the coordinates to the server as a profile update. Null locations from either callback are
 * ignored, and the action button moves on to the create-PIN step regardless of any location
 * result.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.location.Location

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationManager
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.WhatHappensNextView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The location manager defaults to one built from the application context; it can be passed in
 * instead.
 */
class WhatHappensNextPresenterImpl @JvmOverloads constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val locationManager: NoonlightLocationManager = NoonlightLocationManager(application.context)
) : AlarmPresenterImpl<WhatHappensNextView, NoonlightClient>(application, msaManager, requestProcessor),
    WhatHappensNextPresenter, NoonlightLocationManager.OnLocationResultListener {

    override fun createClient() = NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onMapReady() {
        // Results arrive through this presenter's OnLocationResultListener callbacks, not as a
        // return value.
        locationManager.requestLocation(this)
    }

    override fun onActionButtonClicked() {
        view?.goToCreatePinFragment()
    }

    /**
     * A last known location only centres the map; nothing is sent to the server.
     */
    override fun onLastLocationResult(location: Location?) {
        if (location != null) {
            view?.updateMap(location.latitude, location.longitude)
        }
    }

    override fun onCurrentLocationResult(location: Location?) {
        if (location != null) {
            view?.updateMap(location.latitude, location.longitude)
            // A fresh NoonlightProfileModel receives only the coordinates through updateLocation,
            // and the request is skipped when no client exists.
            client?.doUpdateNoonlightProfileRequest(NoonlightProfileModel().updateLocation(
                    location.latitude, location.longitude))
        }
    }
}
