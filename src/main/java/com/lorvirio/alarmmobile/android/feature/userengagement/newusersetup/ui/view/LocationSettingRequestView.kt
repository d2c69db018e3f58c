package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view

/**
 * A wizard page that asked the system to turn the device's location on; the wizard hands it the
 * answer.
 */
interface LocationSettingRequestView {
    fun notifyLocationSettingResult(resultCode: Int)
}
