package com.lorvirio.alarmmobile.android.feature.water.util

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterStatusPresentable
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.api.UberPollingManager

/**
 * Builder for making the water valve list.
 */
object WaterMeterValveListBuilder {

    /**
     * Converts WaterMeterValveList to a WaterMeterValvePresentable list.
     * @param waterMeterValves the water valve items to build
     * @param waterStatusPresentable the water status presentable parent
     * @param dividerVisibilityEnabled the position to not show the divider at.
     * @param uberPollingManager the uber polling manager
     * @param isEnabled if the items are clickable
     * @return the WaterMeterValvePresentable list
     */
    @JvmStatic
    fun getPresentables(waterMeterValves: List<WaterMeterValveItem>,
                        waterStatusPresentable: WaterStatusPresentable,
                        dividerVisibilityEnabled: Int,
                        uberPollingManager: UberPollingManager,
                        isEnabled: Boolean,
                        resourcesCollection: BaseResourcesCollection<*>): List<WaterMeterValvePresentable> {
        // The list is presized to the input, so there is one presentable per item, in input order.
        // An empty input gives an empty list.
        val presentables = ArrayList<WaterMeterValvePresentable>(waterMeterValves.size)
        waterMeterValves.mapTo(presentables, {
            // Every presentable receives the same dividerVisibilityEnabled position, and no
            // per-item index is computed here. Each item gets its own PresentableParams, all built
            // from the same isEnabled and resourcesCollection.
            WaterMeterValvePresentable(dividerVisibilityEnabled,
                    uberPollingManager, it, waterStatusPresentable, PresentableParams(isEnabled, resourcesCollection))
        })
        return presentables
    }
}
