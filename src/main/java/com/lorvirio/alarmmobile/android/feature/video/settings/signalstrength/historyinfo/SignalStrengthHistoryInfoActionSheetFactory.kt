/*
 * Creates the signal strength history info action sheet without a client; it needs no arguments,
 * so the bundle it supplies is always empty.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class SignalStrengthHistoryInfoActionSheetFactory(application: AlarmApplication) :
    ActionSheetFactory<AlarmNoClient>(application) {

    override fun createBundle(): Bundle = Bundle()
}
