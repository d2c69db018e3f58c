package com.lorvirio.alarmmobile.android.view.holder

/**
 * A device type's command buttons in the scene editor: their look ([CommonAdapterHelper]) and the
 * device state each button sets, in the buttons' order.
 */
abstract class ScenesEditDeviceAdapterHelper : CommonAdapterHelper() {

    abstract fun getButtonDeviceStates(): IntArray
}
