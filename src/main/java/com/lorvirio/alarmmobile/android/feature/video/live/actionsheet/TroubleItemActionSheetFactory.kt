/*
 * Builds the argument bundle for a trouble-item action sheet, carrying the tag of the fragment to
 * notify and the request code, so the sheet's result can be routed back.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class TroubleItemActionSheetFactory(
        application: AlarmApplication,
        private val listenerTag: String,
        private val requestCode: Int) : ActionSheetFactory<AlarmNoClient>(application) {

    override fun createBundle(): Bundle {
        return Bundle().apply {
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
    }
}
