/*
 * Gives the base action sheet factory a bundle holding the listener tag under "TARGET_FRAGMENT"
 * and the request code under "REQUEST_CODE".
 */
package com.lorvirio.alarmmobile.android.feature.cars.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.cars.client.CarArmingOverrideClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class CarArmingOverrideActionSheetFactory(application: AlarmApplication,
                                          private val listenerTag: String,
                                          private val requestCode: Int
) : ActionSheetFactory<CarArmingOverrideClient>(application) {

    override fun createBundle(): Bundle {
        // A new bundle is built on each call. Whatever reads it must use these same plain string
        // keys.
        val bundle = Bundle()
        bundle.putString("TARGET_FRAGMENT", listenerTag)
        bundle.putInt("REQUEST_CODE", requestCode)
        return bundle
    }
}
