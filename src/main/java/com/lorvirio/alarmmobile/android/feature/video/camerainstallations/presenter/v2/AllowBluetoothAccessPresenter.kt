package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2

/**
 * Presenter for the page that asks for the Bluetooth (nearby devices or location) permission.
 */
interface AllowBluetoothAccessPresenter : BaseInstallationPresenterV2 {
    /**
     * Shows the title and text of the permission this Android version needs.
     */
    fun updateUiBasedOnAndroidVersion()

    fun onNextButtonClicked()
}
