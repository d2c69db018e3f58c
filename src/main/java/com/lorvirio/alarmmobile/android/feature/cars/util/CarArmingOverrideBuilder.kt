/*
 * Turns a list of cars into override presentables, one per car in the same order, all sharing the
 * given arming state, selectable flag and resources collection. An empty list yields an empty
 * result.
 */
package com.lorvirio.alarmmobile.android.feature.cars.util

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.cars.ui.presentable.CarArmingOverridePresentable
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection

object CarArmingOverrideBuilder {
  @JvmStatic
  fun getPresentable(
      carItems: List<CarItem>,
      armingState: Int,
      isSelectable: Boolean,
      resourcesCollection: BaseResourcesCollection<*>
  ): List<CarArmingOverridePresentable> {
    return carItems.map { carItem ->
      CarArmingOverridePresentable(armingState,
                                   carItem,
                                   PresentableParams(isSelectable, resourcesCollection))
    }
  }
}
