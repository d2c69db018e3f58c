package com.lorvirio.alarmmobile.android.webservice.response

/**
 * One device of the customer's system: its id and its device type.
 */
class DeviceItem(var deviceId: Int = 0, var deviceType: Int = 0)
