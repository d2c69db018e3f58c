/*
 * Supplies the water action sheet with its start arguments: a Bundle that carries the listener tag
 * and request code passed to the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.water.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.api.AlarmApplication

class WaterActionSheetFactory(application: AlarmApplication,
                            private val listenerTag: String,
                            private val requestCode: Int) : ActionSheetFactory<WaterV2Client>(application) {
    /**
     * Builds a new Bundle on each call, with the tag under "TARGET_FRAGMENT" and the code under
     * "REQUEST_CODE".
     */
    override fun createBundle(): Bundle {
        return Bundle().apply {
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
    }
}
