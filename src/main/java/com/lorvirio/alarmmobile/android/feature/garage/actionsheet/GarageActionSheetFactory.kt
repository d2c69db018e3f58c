/*
 * Builds the garage action sheet's arguments as a fresh Bundle on each call. The Bundle holds the
 * listener tag under TARGET_FRAGMENT and the request code under REQUEST_CODE, both taken from the
 * constructor.
 */
package com.lorvirio.alarmmobile.android.feature.garage.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class GarageActionSheetFactory(application: AlarmApplication, private val listenerTag: String, private val requestCode: Int) : ActionSheetFactory<GarageClient>(application) {
    override fun createBundle(): Bundle {
        val arguments = Bundle()
        arguments.putString("TARGET_FRAGMENT", listenerTag)
        arguments.putInt("REQUEST_CODE", requestCode)
        return arguments
    }
}
