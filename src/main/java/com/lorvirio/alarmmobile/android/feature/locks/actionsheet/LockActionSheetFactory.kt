/*
 * Supplies the arguments bundle for lock action sheets, which holds a listener tag and a request
 * code under fixed string keys.
 */
package com.lorvirio.alarmmobile.android.feature.locks.actionsheet

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class LockActionSheetFactory(
    application: AlarmApplication,
    private val listenerTag: String,
    private val requestCode: Int
) : ActionSheetFactory<LockClient>(application) {

    /**
     * Each call writes both keys afresh. Whatever reads the bundle must use exactly
     * TARGET_FRAGMENT and REQUEST_CODE.
     */
    override fun createBundle(): Bundle = Bundle().apply {
        putString("TARGET_FRAGMENT", listenerTag)
        putInt("REQUEST_CODE", requestCode)
    }
}
