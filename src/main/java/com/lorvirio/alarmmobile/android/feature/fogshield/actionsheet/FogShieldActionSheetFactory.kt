/*
 * Builds the argument bundle for the fog shield action sheet, carrying the listener tag and
 * request code given at construction.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class FogShieldActionSheetFactory(
        application: AlarmApplication,
        private val listenerTag: String,
        private val requestCode: Int
) : ActionSheetFactory<FogShieldClient>(
        application = application
) {
    override fun createBundle(): Bundle {
        return Bundle().apply {
            // These two keys must match the keys used wherever this bundle is read back.
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
    }
}
