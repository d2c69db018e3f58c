package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * What every camera installation page offers its presenter: the cameras of the flow and the
 * toolbar's Next button. BaseCameraInstallationFragmentMVP implements it.
 */
interface CameraInstallationView<P : AlarmPresenter<*, *>?> : AlarmView<P> {

    /**
     * The camera being set up and the cameras already installing, for the selected customer.
     */
    val sharedCameraHelper: SharedInstallingCamerasHelper

    fun enableNextButton()

    fun disableNextButton()
}
