package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The devices of the customer's system, which history rows look up to learn an event's device type.
 */
class GetDeviceListResponse(var deviceList: List<DeviceItem> = listOf()) : BaseResponse()
