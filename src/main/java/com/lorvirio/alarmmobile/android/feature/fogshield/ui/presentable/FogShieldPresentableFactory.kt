/*
 * Creates one FogShieldPresentable for each fog shield device item, while the base factory holds
 * the application and the default params.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds presentables for fog shield device items.
 */
class FogShieldPresentableFactory (private val alarmApplication: AlarmApplication,
                                   private val params: PresentableParams
)
    : BasePresentableFactory<FogShieldDeviceItem, FogShieldPresentable>(alarmApplication, params) {

    /**
     * Reads the selected customer id and the polling manager from the application on each call, so
     * a presentable built after the customer changes gets the new id. It uses the params argument,
     * not the constructor's params.
     */
    override fun newPresentable(item: FogShieldDeviceItem, params: PresentableParams): FogShieldPresentable {
        return FogShieldPresentable(
                mAlarmApplication.selectedCustomerId,
                mAlarmApplication.uberPollingManager,
                item,
                params
        )
    }

}
