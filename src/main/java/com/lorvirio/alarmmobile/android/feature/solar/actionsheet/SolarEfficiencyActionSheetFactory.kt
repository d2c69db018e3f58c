/*
 * Builds the argument bundle for the solar efficiency action sheet, storing the caller's listener
 * tag under TARGET_FRAGMENT and its request code under REQUEST_CODE.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class SolarEfficiencyActionSheetFactory(application: AlarmApplication,
                                        private val listenerTag: String,
                                        private val requestCode: Int
)
    : ActionSheetFactory<AlarmNoClient>(application) {

    /**
     * Anything that reads this bundle must use these same literal key strings.
     */
    override fun createBundle(): Bundle = Bundle().apply {
            putString("TARGET_FRAGMENT", listenerTag)
            putInt("REQUEST_CODE", requestCode)
        }
}
