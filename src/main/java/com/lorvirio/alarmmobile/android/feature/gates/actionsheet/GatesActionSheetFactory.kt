package com.lorvirio.alarmmobile.android.feature.gates.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds the gates action sheet; its results go to the fragment tagged [listenerTag] with
 * [requestCode].
 */
class GatesActionSheetFactory(application: AlarmApplication, private val listenerTag: String, private val requestCode: Int) : ActionSheetFactory<GatesClient>(application) {
    override fun createBundle(): Bundle {
        val arguments = Bundle()
        arguments.putString("TARGET_FRAGMENT", listenerTag)
        arguments.putInt("REQUEST_CODE", requestCode)
        return arguments
    }
}
