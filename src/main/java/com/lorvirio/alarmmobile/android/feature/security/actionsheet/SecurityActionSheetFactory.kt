/*
 * Builds the argument Bundle for the security action sheet, putting the listener tag under
 * TARGET_FRAGMENT and the request code under REQUEST_CODE.
 */
package com.lorvirio.alarmmobile.android.feature.security.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class SecurityActionSheetFactory(application: AlarmApplication, private val listenerTag: String, private val requestCode: Int) : ActionSheetFactory<ArmingClient>(application) {
    override fun createBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("TARGET_FRAGMENT", listenerTag)
        bundle.putInt("REQUEST_CODE", requestCode)

        return bundle
    }
}
