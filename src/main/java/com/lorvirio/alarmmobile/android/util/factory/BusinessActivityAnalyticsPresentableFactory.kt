/*
 * Builds BusinessActivityAnalyticsPresentable objects from BaaCardGroup items through the
 * BasePresentableFactory newPresentable hook, giving each one the application's selected customer
 * id.
 */
package com.lorvirio.alarmmobile.android.util.factory

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BusinessActivityAnalyticsPresentable
import com.lorvirio.alarmmobile.api.AlarmApplication

class BusinessActivityAnalyticsPresentableFactory(
    alarmApplication: AlarmApplication,
    params: PresentableParams
) : BasePresentableFactory<BaaCardGroup, BusinessActivityAnalyticsPresentable>(
    alarmApplication,
    params
) {

    /**
     * Reads selectedCustomerId at call time, not at construction, so a presentable built after a
     * customer switch carries the new id.
     */
    override fun newPresentable(
        item: BaaCardGroup,
        params: PresentableParams
    ): BusinessActivityAnalyticsPresentable {
        return BusinessActivityAnalyticsPresentable(mAlarmApplication.selectedCustomerId, item, params)
    }
}
