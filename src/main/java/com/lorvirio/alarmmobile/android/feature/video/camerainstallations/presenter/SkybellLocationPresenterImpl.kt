/*
 * Backs the Skybell location screen; its only job is to move the user on to the naming page with
 * the CameraModel it was constructed with.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SkybellLocationView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Presenter for the Skybell location view.
 */
class SkybellLocationPresenterImpl(application: AlarmApplication, private val cameraModel: CameraModel) 
    : AlarmPresenterImpl<SkybellLocationView, AlarmNoClient>(application), SkybellLocationPresenter {

    /**
     * Passes the model given at construction and the isStaging flag unchanged to the naming
     * page.
     */
    override fun installLocationClicked(isStaging: Boolean) {
        // With no view attached the click does nothing.
        view?.launchNamingPage(cameraModel, isStaging)
    }

    /**
     * Builds the client from the application and request processor inherited from
     * AlarmPresenterImpl.
     */
    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)
    }
}
