package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

/**
 * The texts the keypad arming screen's presenter puts on its view, read from the resources by the
 * fragment so the presenter needs no context.
 */
data class SendArmingCommandStrings(
    val invalidCodeErrorMessage: String,
    val maxCodeLengthReached: String,
    val enterCodeToDisarm: String,
    val armingAction: String,
    val entryDelay: String,
    val exitDelay: String,
    val backToHomeScreen: String,
    val cancelArming: String,
    val disarmingAction: String,
    val backToArmingScreen: String
)
