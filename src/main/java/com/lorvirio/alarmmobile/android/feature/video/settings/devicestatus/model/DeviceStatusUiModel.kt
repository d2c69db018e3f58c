/*
 * Models the device status display as a loading, content or error state.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model

sealed class DeviceStatusUiModel{
    data class Update(val isOnline: Boolean, val lastUpdatedTime: String)
    /**
     * Loading may carry the previous update, Content always has one, and Error always reports
     * null.
     */
    abstract val lastUpdate: Update?
    data class Loading(override val lastUpdate: Update?) : DeviceStatusUiModel()
    data class Content(override val lastUpdate: Update) : DeviceStatusUiModel()
    object Error : DeviceStatusUiModel() {
    override val lastUpdate: Update? = null
}
}
