/*
 * Builds GatePresentable objects from GateItem values through the BasePresentableFactory
 * newPresentable hook, passing the selected customer id and the application's uberPollingManager.
 */
package com.lorvirio.alarmmobile.android.util.factory

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.api.AlarmApplication

class GatePresentableFactory(
    alarmApplication: AlarmApplication,
    defaultParams: PresentableParams
) : BasePresentableFactory<GateItem, GatePresentable>(alarmApplication, defaultParams) {

    /**
     * The customer id and polling manager are both read from mAlarmApplication on each call rather
     * than stored in the factory.
     */
    override fun newPresentable(item: GateItem, params: PresentableParams): GatePresentable {
        return GatePresentable(mAlarmApplication.selectedCustomerId, mAlarmApplication.uberPollingManager, item, params)
    }
}
