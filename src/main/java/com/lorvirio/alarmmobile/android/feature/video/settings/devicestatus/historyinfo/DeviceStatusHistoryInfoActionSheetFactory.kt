/*
 * Supplies the action sheet factory for the device status history info sheet, whose launch bundle
 * carries no arguments.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class DeviceStatusHistoryInfoActionSheetFactory(application: AlarmApplication) :
    ActionSheetFactory<AlarmNoClient>(application) {
    override fun createBundle() = Bundle()
}
