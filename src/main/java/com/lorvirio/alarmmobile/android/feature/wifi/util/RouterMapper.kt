/*
 * Maps a router from the web service response to a RouterItem, copying its device id and device
 * name unchanged into the router id and router name.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.util

import com.lorvirio.alarmmobile.android.feature.wifi.model.RouterItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterItem
import com.lorvirio.alarmmobile.android.util.ModelMapper

class RouterMapper : ModelMapper<IQRouterItem, RouterItem> {

  override fun invoke(inputModel: IQRouterItem): RouterItem = RouterItem(
    routerId = inputModel.deviceId,
    routerName = inputModel.deviceName
  )
}
