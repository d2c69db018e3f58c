package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PreInstallationPresenter

/**
 * The pager of pre-installation steps. Its pages call doOnNextButtonClicked to move on as the
 * Next button does.
 */
interface PreInstallationView : CameraInstallationView<PreInstallationPresenter> {
    fun hidePagerIcons()

    fun disableViewPagerUserInput()

    fun enableViewPagerUserInput()

    fun doOnNextButtonClicked()
}
