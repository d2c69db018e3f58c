/*
 * Builds the argument Bundle for the scenes action sheet, whose client type is ScenesClient.
 * createBundle stores the listener tag under TARGET_FRAGMENT and the request code under
 * REQUEST_CODE. Both values are fixed when the factory is constructed.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Action sheet factory for the scenes action sheet
 */
class ScenesActionSheetFactory(
    application: AlarmApplication,
    private val listenerTag: String,
    private val requestCode: Int
) : ActionSheetFactory<ScenesClient>(application) {
    override fun createBundle(): Bundle {
        val bundle: Bundle = Bundle()
        bundle.putString("TARGET_FRAGMENT", listenerTag)
        bundle.putInt("REQUEST_CODE", requestCode)
        return bundle
    }
}
