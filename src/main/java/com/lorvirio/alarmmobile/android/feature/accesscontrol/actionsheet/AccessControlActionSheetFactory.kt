/*
 * Action sheet factory for reader clients that passes its listener tag and request code to the
 * sheet in a bundle.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.actionsheet

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClient
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class AccessControlActionSheetFactory(
    application: AlarmApplication,
    private val listenerTag: String, private val requestCode: Int
) : ActionSheetFactory<ReaderClient>(application) {

    /**
     * A new Bundle is built on each call, with the keys TARGET_FRAGMENT and REQUEST_CODE.
     */
    override fun createBundle(): Bundle {
        return Bundle().apply {
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
    }
}
