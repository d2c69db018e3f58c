/*
 * Supplies the action sheet factory for the set-camera-name sheet, typed to AlarmNoClient;
 * createBundle returns an empty Bundle, so nothing is passed through arguments.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class SetCameraNameActionSheetFactory(application: AlarmApplication) : ActionSheetFactory<AlarmNoClient>(application) {

    public override fun createBundle() = Bundle()
}
