package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * The talk-button presses of a two-way audio call, with the label each is logged under.
 */
enum class FullDuplexActionEnum(val label: String) {
    TALK_BUTTON_PRESSED("Talk"),
    MUTE_BUTTON_PRESSED("Mute"),
    UNMUTE_BUTTON_PRESSED("Unmute")
}
