package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

/**
 * What the user does in the MAC address field (enter_mac_layout) that its page acts on.
 */
abstract class EnterMacViewActions {
    /**
     * The barcode button was tapped.
     */
    object OnBarCodeClicked : EnterMacViewActions()

    /**
     * The keyboard's done action was used; macAddress is the field's text.
     */
    data class OnMacEntered(val macAddress: String) : EnterMacViewActions()

    /**
     * The field's text changed.
     */
    object AfterTextChanged : EnterMacViewActions()
}
